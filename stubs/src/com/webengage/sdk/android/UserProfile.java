// Stand-in for the WebEngage SDK (com.webengage.sdk.android.UserProfile).
package com.webengage.sdk.android;

public class UserProfile {

    private final String firstName;
    private final String email;
    private final String phoneNumber;
    private final String company;

    private UserProfile(Builder builder) {
        firstName = builder.firstName;
        email = builder.email;
        phoneNumber = builder.phoneNumber;
        company = builder.company;
    }

    /**
     * Only four setters are offered here, whereas WebEngage's builder has more, such as
     * setLastName and setGender.
     */
    public static class Builder {
        private String firstName;
        private String email;
        private String phoneNumber;
        private String company;

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setCompany(String company) {
            this.company = company;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
