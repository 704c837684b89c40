// Stand-in for Fetch2's EnqueueAction (what enqueue does with a request already known); not the vendor's code.
// Named by the app's switch tables only; the stand-in Fetch replaces an existing download of the same id.
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING, INCREMENT_FILE_NAME, DO_NOT_ENQUEUE_IF_EXISTING, UPDATE_ACCORDINGLY
}
