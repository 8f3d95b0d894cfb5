/*
 * Runs f_2 instances against Robolectric's MediaPlayer shadow: listeners set through the g_2
 * setters record each event as a string, and tests compare that list to an expected order. Every
 * source reports a fixed 1000 ms duration and the main looper only advances when a test idles it,
 * so callbacks fire during idle(). Some checks read private fields by reflection.
 */
package com.bykv.vk.openvk.YFl.YFl.Sg.AlY;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import core.ContextProvider;
import core.PlaybackSpeed;
import datasource.VideoDataSource;
import model.VideoModel;

import org.cocos2dx.javascript.AppActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayerTest.ShadowSpeedMediaPlayer.class)
public class PlayerTest {
  /** Robolectric's MediaPlayer, with the playback parameters that a device keeps. */
  @Implements(MediaPlayer.class)
  public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
    private PlaybackParams params = new PlaybackParams();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
      return params;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
      // Keeps the caller's object as given, which is what lets the speed check read 1.5 back.
      this.params = params;
    }
  }

  private final List<String> events = new ArrayList<>();
  private com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player;

  @Before
  public void newPlayer() {
    // The provider ignores its source, so a path, a file URI and a data source alike report 1000
    // ms duration with no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    player = new com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2();
  }

  private void listen() {
    player.h(p -> events.add("prepared"));
    player.e(p -> events.add("completion"));
    player.i(p -> events.add("seek"));
    player.a((p, percent) -> events.add("buffering " + percent));
    player.d((p, width, height, widthRatio, heightRatio) -> events.add("size " + width + "x" + height));
    // ArrayList.add returns true, so this listener returns true and the info listener below
    // returns false, while both still record their event.
    player.b((p, what, extra) -> events.add("error " + what) || true);
    player.j((p, what, extra) -> events.add("info " + what) && false);
  }

  private static void idle() {
    // Two seconds of clock exceed the 1000 ms duration, so a started playback can reach completion
    // within one idle.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  private Object field(String name) throws Exception {
    Field field = com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(player);
  }

  /**
   * Each call is followed by idle() since the callbacks wait for the main looper; the first test
   * expects prepared and then completion from this pair.
   */
  private void play() throws Throwable {
    player.qsH();
    idle();
    player.wN();
    idle();
  }

  @Test
  public void playsFromAPathAFileUriAndAVideoModel() throws Throwable {
    listen();
    player.YFl("/sdcard/intro.mp4");
    play();
    assertEquals(List.of("prepared", "completion"), events);
    assertEquals(1000, player.nc());

    // listen() is repeated after each YoT, as the reset test shows YoT leaves no listener behind.
    player.YoT();
    listen();
    player.YFl("file:///sdcard/intro.mp4");
    play();
    assertEquals(List.of("prepared", "completion", "prepared", "completion"), events);

    // Starting the activity stores the application context in ContextProvider and provides a files
    // directory; the three bytes never matter to the shadow, whose duration comes from the
    // provider.
    File video = new File(AppActivityTest.start().getFilesDir(), "intro.mp4");
    Files.write(video.toPath(), new byte[] {1, 2, 3});
    player.YoT();
    listen();
    player.YFl(new VideoModel(video.getPath()));
    play();
    assertEquals(6, events.size());
  }

  @Test
  public void everyMediaPlayerEventReachesItsListener() throws Throwable {
    listen();
    MediaPlayer mediaPlayer = (MediaPlayer) field("i");
    Object callbacks = field("j");
    ((MediaPlayer.OnBufferingUpdateListener) callbacks).onBufferingUpdate(mediaPlayer, 40);
    ((MediaPlayer.OnVideoSizeChangedListener) callbacks).onVideoSizeChanged(mediaPlayer, 640, 360);
    shadowOf(mediaPlayer).invokeErrorListener(1, 0);
    shadowOf(mediaPlayer).invokeInfoListener(3, 0);
    assertEquals(List.of("buffering 40", "size 640x360", "error 1", "info 3"), events);
    // q and m are g_2's own dispatchers, so they pass back the listeners' return values set up in
    // listen().
    assertTrue(player.q(1, 0));
    assertFalse(player.m(3, 0));
  }

  @Test
  public void seekModesMuteLoopingAndSpeedApply() throws Throwable {
    listen();
    player.YFl("/sdcard/intro.mp4");
    player.qsH();
    idle();
    for (int mode = 0; mode <= 4; mode++) {
      // Positions run 100 to 500 for modes 0 to 4, all inside the 1000 ms duration; each call must
      // report back its position and add one seek event, five in all.
      player.YFl(100 * (mode + 1), mode);
      idle();
      assertEquals(100 * (mode + 1), player.NjR());
    }
    assertEquals(5, events.stream().filter("seek"::equals).count());

    ShadowMediaPlayer shadow = shadowOf((MediaPlayer) field("i"));
    player.AlY(true);
    assertEquals(0f, shadow.getLeftVolume(), 0f);
    player.AlY(false);
    assertEquals(1f, shadow.getLeftVolume(), 0f);

    player.f(new PlaybackSpeed(1.5f));
    // Passes only because ShadowSpeedMediaPlayer keeps the params it was given.
    assertEquals(1.5f, ((MediaPlayer) field("i")).getPlaybackParams().getSpeed(), 0f);

    // After tN(true) the test expects the two-second idle to end without a completion event,
    // unlike play().
    player.tN(true);
    player.wN();
    idle();
    assertFalse(events.contains("completion"));
  }

  @Test
  public void resetDropsListenersAndReleaseHappensOnce() throws Throwable {
    listen();
    player.YoT();
    player.YFl("/sdcard/intro.mp4");
    player.qsH();
    idle();
    // The listeners set before YoT must all be gone, so not even prepared is recorded.
    assertEquals(List.of(), events);

    player.eT();
    assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) field("i")).getState());
    listen();
    player.eT();
    // l() calls the prepared listener directly; it still fires after the second eT, so that call
    // must not clear the listeners set after the first.
    player.l();
    assertEquals(List.of("prepared"), events);
  }

  @Test
  public void videoDataSourceReadsItsFile() throws Exception {
    File video = File.createTempFile("video", ".mp4");
    Files.write(video.toPath(), new byte[] {7, 8, 9, 10});
    VideoDataSource source = VideoDataSource.create(ContextProvider.getContext(), new VideoModel(video.getPath()));
    byte[] buffer = new byte[3];
    assertEquals(4, source.getSize());
    // Three bytes from position 1 of {7, 8, 9, 10} are 8, 9, 10; position 4 equals the length,
    // which readAt answers with -1.
    assertEquals(3, source.readAt(1, buffer, 0, 3));
    assertArrayEquals(new byte[] {8, 9, 10}, buffer);
    assertEquals(-1, source.readAt(4, buffer, 0, 3));
    source.close();
  }
}
