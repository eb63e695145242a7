// Stand-in for the Truecaller SDK's TrueProfile: the first and last name sent with a missed-call
// verification; the stand-in TcSdk does not look at them.
package com.truecaller.android.sdk.common.models;

/**
 * This holds just the two names, kept private with no getters. The SDK's TrueProfile exposes many
 * public profile fields.
 */
public final class TrueProfile {
    private final String firstName;
    private final String lastName;

    private TrueProfile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public static final class Builder {
        private final String firstName;
        private final String lastName;

        public Builder(String firstName, String lastName) {
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public TrueProfile build() {
            return new TrueProfile(firstName, lastName);
        }
    }
}
