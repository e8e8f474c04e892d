package unnamed;

/**
 * Main loop
 */
class GameLoopTask implements Runnable {
    final GameView owner;
    GameLoopTask(GameView owner) {
        this.owner = owner;
    }

    /**
     * Each run draws one frame. drawFrame posts this same runnable again, which keeps the loop
     * alive.
     */
    @Override
    public void run() {
        // draw a frame
        owner.drawFrame();
    }
}
