/**
 * One-method callback; implementations here serve as selector change hooks.
 */
public interface Action {
    void execute();
}
