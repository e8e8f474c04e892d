package unnamed;

final class StopSoundTask implements Runnable {
    @Override
    public void run() {
        // Takes the stream at the head of playingStreams and stops it; does nothing when the list is empty.
        if (!SoundManager.playingStreams.isEmpty() == true) {

            int streamToStop = SoundManager.playingStreams.remove(0);
            SoundManager.soundPool.stop(streamToStop);
        }
    }
}
