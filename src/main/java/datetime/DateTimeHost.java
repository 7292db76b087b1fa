package datetime;

/**
 * The view DateTimePresenter talks back to (the set date and time screen).
 */
public interface DateTimeHost {
}
