package unnamed;

/**
 * Continues a finished task with its result, giving the next task.
 */
public interface SuccessContinuation {
    /**
     * Gets the result, not the task, and returns the task to chain next.
     */
    ResultTask then(Object result);
}
