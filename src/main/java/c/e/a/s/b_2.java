/*
 * Each table is indexed by an enum constant's ordinal and holds a 1-based case number, so a switch
 * can branch without depending on the enum's declaration order; any ordinal not assigned keeps 0.
 */
package c.e.a.s;

import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Status;

// Ordinal lookup tables for switches over the download enums.
public final class b_2 {
  /**
   * Sized to EnqueueAction.values().length so every ordinal is a valid index; the four listed
   * constants get 1 to 4.
   */
  public static final int[] $SwitchMap$c$e$a$b_2 = new int[EnqueueAction.values().length];
  public static final int[] $SwitchMap$c$e$a$q;

  static {
    $SwitchMap$c$e$a$b_2[EnqueueAction.UPDATE_ACCORDINGLY.ordinal()] = 1;
    $SwitchMap$c$e$a$b_2[EnqueueAction.DO_NOT_ENQUEUE_IF_EXISTING.ordinal()] = 2;
    $SwitchMap$c$e$a$b_2[EnqueueAction.REPLACE_EXISTING.ordinal()] = 3;
    $SwitchMap$c$e$a$b_2[EnqueueAction.INCREMENT_FILE_NAME.ordinal()] = 4;
    // The Status table is built in the same static block; its ten listed constants get 1 to 10.
    $SwitchMap$c$e$a$q = new int[Status.values().length];
    $SwitchMap$c$e$a$q[Status.COMPLETED.ordinal()] = 1;
    $SwitchMap$c$e$a$q[Status.FAILED.ordinal()] = 2;
    $SwitchMap$c$e$a$q[Status.CANCELLED.ordinal()] = 3;
    $SwitchMap$c$e$a$q[Status.DELETED.ordinal()] = 4;
    $SwitchMap$c$e$a$q[Status.PAUSED.ordinal()] = 5;
    $SwitchMap$c$e$a$q[Status.QUEUED.ordinal()] = 6;
    $SwitchMap$c$e$a$q[Status.REMOVED.ordinal()] = 7;
    $SwitchMap$c$e$a$q[Status.DOWNLOADING.ordinal()] = 8;
    $SwitchMap$c$e$a$q[Status.ADDED.ordinal()] = 9;
    $SwitchMap$c$e$a$q[Status.NONE.ordinal()] = 10;
  }
}
