/*
 * Mutable holder for one pause flag, shared between the chat fragment's toggle and the chat view
 * it is handed to.
 */
package app.chat;

public final class PauseController {
   private boolean paused;

   public final boolean isPaused() {
      return this.paused;
   }

   public final void pause() {
      this.paused = true;
   }

   public final void resume() {
      this.paused = false;
   }

   public final void setPaused(boolean paused) {
      this.paused = paused;
   }
}
