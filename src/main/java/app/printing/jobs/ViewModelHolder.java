/*
 * Wraps one RestoreViewModel reference so it can be passed as a single object.
 */
package app.printing.jobs;

public final class ViewModelHolder {
    public final RestoreViewModel viewModel;

    public ViewModelHolder(RestoreViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
