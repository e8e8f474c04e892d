package unnamed;

final class StopSoundTask implements Runnable {
    @Override
    public void run() {
        // Stops the stream at the head of playingStreams and does nothing when the list is empty.
        if (!SoundManager.playingStreams.isEmpty() == true) {

            int streamToStop = SoundManager.playingStreams.firstElement();
            SoundManager.soundPool.stop(streamToStop);
        }
    }
}
