package unnamed;

/**
 * Continues a finished task with its result, giving the next task.
 */
public interface kx0 {
    q71 r(Object result);
}
