/*
 * Runnable that, when run, copies target.pending into target.current in mode 0, or clears
 * target.pending in any other mode.
 */
package unnamed;

import java.util.Objects;

public final class ResetRunnable implements Runnable {
  public final int mode;
  public final ResetTarget target;

  public ResetRunnable(ResetTarget target, int mode) {
    
    if(mode == 1){
      this.mode = mode;
      // A null target throws NullPointerException at construction instead of later in run.
      Objects.requireNonNull(target);
      this.target = target;
    }else{
      this.mode = mode;
      Objects.requireNonNull(target);
      this.target = target;
    }

  }

  @Override
  public void run() {
    ResetTarget resetTarget = this.target;

    // Only mode 0 copies; every other value, including 1, clears pending.
    if(this.mode == 0){
      resetTarget.current = resetTarget.pending;
    }else{
      resetTarget.pending = null;

    }

  }
}
