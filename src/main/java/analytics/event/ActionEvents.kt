package analytics.event

/** An action event with one category, action and label, ready to send(). */
fun withActionAndLabel(category: String?, action: String?, label: String?): ActionEventBuilder =
    ActionEventBuilder(category).addAction(action).addLabel(label)
