package usage

/** Takes in usage records. */
interface UsageConsumer
