// Stands in for RongCloud IMKit's InputProvider (the extension providers are only built, never shown).
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class InputProvider {

    public static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
        }
    }
}
