package app.holder;

/*
 * Pairs a number with an arbitrary value.
 */
public class ValueHolder {
    /**
     * Boxed so the number can stay null when no value has been set.
     */
    public Integer number;
    public Object payload;
}
