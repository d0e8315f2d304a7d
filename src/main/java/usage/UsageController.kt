package usage

import agent.AgentPublisher
import android.content.Context
import java.util.concurrent.Executor

/** Holds what usage reporting works with. */
class UsageController(
    val context: Context,
    val key: String,
    val consumers: Set<UsageConsumer>,
    val publisherProvider: () -> AgentPublisher,
    val executor: Executor
)
