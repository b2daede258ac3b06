// Stands in for RongCloud IMLib's Conversation (its ConversationType).
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        /**
         * Fewer conversation types than the library's enum has.
         */
        PRIVATE, GROUP, PUSH_SERVICE, CUSTOMER_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
