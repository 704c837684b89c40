package c.e.a.s;

import c.e.a.q;

// Ordinal lookup tables for switches over the download enums.
public final class b_2 {
  public static final int[] $SwitchMap$c$e$a$b_2 = new int[c.e.a.b_2.values().length];
  public static final int[] $SwitchMap$c$e$a$q;

  static {
    $SwitchMap$c$e$a$b_2[c.e.a.b_2.UPDATE_ACCORDINGLY.ordinal()] = 1;
    $SwitchMap$c$e$a$b_2[c.e.a.b_2.DO_NOT_ENQUEUE_IF_EXISTING.ordinal()] = 2;
    $SwitchMap$c$e$a$b_2[c.e.a.b_2.REPLACE_EXISTING.ordinal()] = 3;
    $SwitchMap$c$e$a$b_2[c.e.a.b_2.INCREMENT_FILE_NAME.ordinal()] = 4;
    $SwitchMap$c$e$a$q = new int[q.values().length];
    $SwitchMap$c$e$a$q[q.COMPLETED.ordinal()] = 1;
    $SwitchMap$c$e$a$q[q.FAILED.ordinal()] = 2;
    $SwitchMap$c$e$a$q[q.CANCELLED.ordinal()] = 3;
    $SwitchMap$c$e$a$q[q.DELETED.ordinal()] = 4;
    $SwitchMap$c$e$a$q[q.PAUSED.ordinal()] = 5;
    $SwitchMap$c$e$a$q[q.QUEUED.ordinal()] = 6;
    $SwitchMap$c$e$a$q[q.REMOVED.ordinal()] = 7;
    $SwitchMap$c$e$a$q[q.DOWNLOADING.ordinal()] = 8;
    $SwitchMap$c$e$a$q[q.ADDED.ordinal()] = 9;
    $SwitchMap$c$e$a$q[q.NONE.ordinal()] = 10;
  }
}
