/*
 * Immutable holder that pairs a primary value with a secondary value, both set at construction.
 */
package app.model;

import fa.PrimaryValue;

import sj.SecondaryValue;

public final class PairHolder {
    public final PrimaryValue first;
    public final SecondaryValue second;

    public PairHolder(PrimaryValue primaryValue, SecondaryValue secondaryValue) {
        this.first = primaryValue;
        this.second = secondaryValue;
    }
}
