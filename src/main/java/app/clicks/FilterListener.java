package app.clicks;

/** Told to redraw a filter list after its selection or contents changed. */
public interface FilterListener {
    void refreshFilter();
}
