package agent

/** Publishes what the usage agent reports. */
interface AgentPublisher
