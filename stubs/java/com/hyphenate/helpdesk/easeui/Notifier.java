// Stand-in for the Easemob customer-service (kefu) UI module's Notifier (com.hyphenate.helpdesk.easeui), which no registry serves.
// It would notify of new service messages; the stand-in chat service receives none, so it never posts and reset() has nothing
// to clear.
package com.hyphenate.helpdesk.easeui;

public class Notifier {
    Notifier() {
    }

    public void reset() {
    }
}
