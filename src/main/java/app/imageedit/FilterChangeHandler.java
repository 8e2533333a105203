package app.imageedit;

import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;
import com.dordato.weldevikWideEvo.utils.LiveFilters;

import app.coroutines.internal.e1_2;
import app.coroutines.internal.w0_2;

import oj.r_2;

import app.lens.fa_2;

/**
 * Two-argument callback. Action 0 applies a chosen filter to the fragment held in target; any
 * other action needs target to be nj.e_2.
 */
public final class FilterChangeHandler extends aj.i_2 implements zi.p_2 {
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
                // Choosing the filter that is already current does nothing, so the listener and
                // the list call are not repeated.
                if (fragment.currentFilter != filterType) {
                    // The field is set before the listener runs, so a listener that reads it sees
                    // the new filter.
                    fragment.currentFilter = filterType;
                    ImageEditFilterListener listener = fragment.listener;
                    if (listener != null) {
                        listener.onFilterSelected(filterType, filterParams);
                    }
                    fragment.binding.filterList.c0(filterType.getValue());
                }
                return ni.k_2.a;
            }
            default:
            {
                // Counts context elements and checks that emissions come from the collecting job.
                int count = ((Number) first).intValue();
                ri.f_2 element = ((ri.f_2) second);
                ri.g_2 key = element.getKey();
                ri.f_2 collectElement = ((nj.e_2) this.target).r.l(key);
                // For this key, the walk climbs from the emitting job through r_2 jobs until it
                // reaches the collector's job or a job of another type. A different stop point
                // throws.
                if (key == fa_2.v) {
                    w0_2 collectJob = ((w0_2) collectElement);
                    w0_2 emissionParent = null;
                    w0_2 job = ((w0_2) element);
                    while (job != null) {
                        if (job == collectJob || !(job instanceof r_2)) {
                            emissionParent = job;
                            break;
                        }
                        jj.n_2 parentHandle = ((jj.n_2) e1_2.r.get(((e1_2) job)));
                        if (parentHandle != null) {
                            job = parentHandle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    if (emissionParent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + emissionParent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // When collectJob is null the walk must also end at null, and the count is
                    // left unchanged.
                    return collectJob != null ? count + 1 : count;
                }
                // Any other element must be the same instance as the one in the collector's
                // context. A mismatch returns Integer.MIN_VALUE instead of a count.
                return element != collectElement ? Integer.MIN_VALUE : count + 1;
            }
        }
    }
}
