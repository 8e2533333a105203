/*
 * Provides a two-argument callback with two unrelated uses, chosen by action. Action 0 takes a
 * LiveFilters value and its parameter string and applies them to an ImageEditFilterFragment. Any
 * other action works as a fold step over coroutine context elements against a SafeCollector's
 * collect context: it adds one per matching element and throws when an emitting job does not
 * descend from the collecting job.
 */
package app.imageedit;

import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;
import com.dordato.weldevikWideEvo.utils.LiveFilters;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlin.coroutines.CoroutineContext;


/**
 * Two-argument callback. Action 0 applies a chosen filter to the fragment held in target; any
 * other action needs target to be a SafeCollector.
 */
public final class FilterChangeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int action;
    public final Object target;

    public FilterChangeHandler(int action, Object target)
    {
        super(2);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second)
    {
        switch (this.action) {
            case 0:
            {
                LiveFilters filterType = ((LiveFilters) first);
                String filterParams = ((String) second);
                ImageEditFilterFragment fragment = ((ImageEditFilterFragment) this.target);
                // A repeat of the current filter is ignored, so re-choosing it neither notifies
                // the listener nor scrolls the list.
                if (fragment.currentFilter != filterType) {
                    fragment.currentFilter = filterType;
                    ImageEditFilterListener listener = fragment.listener;
                    if (listener != null) {
                        listener.onFilterSelected(filterType, filterParams);
                    }
                    // The filter's getValue() is used as its adapter position in the options list.
                    fragment.binding.filterOptionsRecyclerview.smoothScrollToPosition(filterType.getValue());
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
            {
                // Counts context elements and checks that emissions come from the collecting job.
                int count = ((Number) first).intValue();
                CoroutineContext.Element element = ((CoroutineContext.Element) second);
                CoroutineContext.Key<?> key = element.getKey();
                // This is null when the collect context has no element under this key.
                CoroutineContext.Element collectElement = ((SafeCollector<?>) this.target).collectContext.get(key);
                // For this key, the walk climbs from the emitting job through ScopeCoroutine jobs until it
                // reaches the collector's job or a job of another type. A different stop point
                // throws.
                if (key == Job.Key) {
                    Job collectJob = ((Job) collectElement);
                    Job emissionParent = null;
                    Job job = ((Job) element);
                    while (job != null) {
                        // The loop stops at the collector's job or at the first job that is not a
                        // ScopeCoroutine. If the top of the chain is reached without either,
                        // emissionParent stays null.
                        if (job == collectJob || !(job instanceof ScopeCoroutine)) {
                            emissionParent = job;
                            break;
                        }
                        // The cast is valid because ScopeCoroutine jobs are JobSupport instances
                        // in kotlinx.coroutines.
                        kotlinx.coroutines.ChildHandle parentHandle = ((JobSupport) job).getParentHandle$kotlinx_coroutines_core();
                        if (parentHandle != null) {
                            job = parentHandle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // When the collect context has no job, this check passes only if the walk also
                    // ended at null.
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // No job on the collector side counts as no matching element, so count is
                    // returned unchanged.
                    return collectJob != null ? count + 1 : count;
                }
                // Elements are compared by reference. A differing instance returns
                // Integer.MIN_VALUE in place of a count, which marks the mismatch.
                return element != collectElement ? Integer.MIN_VALUE : count + 1;
            }
        }
    }
}
