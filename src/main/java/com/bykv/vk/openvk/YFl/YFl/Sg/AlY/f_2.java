/*
 * Wraps one android MediaPlayer behind the g_2 base type and forwards data-source, preparation,
 * playback, seek, surface, volume and speed calls straight to it. All seven MediaPlayer callbacks
 * go to one nested listener that holds the wrapper only weakly and forwards each event to a method
 * of the wrapper. The lock m_3 and the released flag n_3 keep release to a single run and stop a
 * display being set after it. Reset and release share one cleanup order: close the data source,
 * call n, then reattach the listeners.
 */
package com.bykv.vk.openvk.YFl.YFl.Sg.AlY;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bytedance.component.sdk.annotation.RequiresApi;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import core.ContextProvider;
import core.PlaybackSpeed;
import datasource.VideoDataSource;
import model.VideoModel;
import source.VideoSourceRegistry;

public class f_2 extends com.bykv.vk.openvk.YFl.YFl.Sg.AlY.g_2 {
  
  /**
   * Lock for creating the player, setting the display and releasing, so a display is never set on
   * a player that is mid-release.
   */
  private final Object m_3 = new Object();
  private final a_2 j;
  private final MediaPlayer i;
  /**
   * Surface last passed to c; this class releases it when it is replaced, on release and in
   * finalize.
   */
  private Surface l;
  /**
   * Data source built from a VideoModel; s closes it and clears it, only on API 23 and up.
   */
  private VideoDataSource k;
  
  /**
   * Set once eT has released the player and never cleared, so after release the wrapper cannot be
   * used again.
   */
  private volatile boolean n_3;
  
  public f_2() {
    synchronized (m_3) {
      i = new MediaPlayer();
    }
    // Runs before any data source is set, while the player is still idle; any failure inside is
    // swallowed, so construction always continues.
    t(i);
    try {
      i.setAudioStreamType(AudioManager.STREAM_MUSIC);
    } catch (Throwable ignore) {
    }
    // The listener needs this instance, so it is created here and attached by v at the end of the
    // constructor.
    j = new a_2(this);
    v();
  }
  
  @Override
  public void g(FileDescriptor descriptor) throws Throwable {
    i.setDataSource(descriptor);
  }
  
  @Override
  public void YFl(String path) throws Throwable {
    final String scheme = Uri.parse(path).getScheme();
    if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
      path = Uri.parse(path).getPath();
      i.setDataSource(path);
    } else {
      i.setDataSource(path);
    }
  }
  
  @Override
  public void qsH() {
    if (i != null) {
      // Returns at once; the prepared event later reaches l through the listener's onPrepared.
      i.prepareAsync();
    }
  }
  
  @Override
  public void Sg(boolean screenOn) throws Throwable {
    i.setScreenOnWhilePlaying(screenOn);
  }
  
  @Override
  public long NjR() {
    // Returns 0 when the player throws, for example in a state where no position can be read.
    try {
      return i.getCurrentPosition();
    } catch (Throwable ignored) {
    }
    return 0;
  }
  
  @Override
  public long nc() {
    try {
      return i.getDuration();
    } catch (Throwable ignored) {
    }
    return 0;
  }
  
  @Override
  public void YFl(SurfaceHolder sh) throws Throwable {
    synchronized (m_3) {
      try {
        // Skipped once released; the holder is applied only when it has a surface and h is true,
        // and any error is swallowed.
        if (!n_3) {
          if (sh != null && sh.getSurface() != null) {
            if (h) {
              i.setDisplay(sh);
            }
          }
        }
      } catch (Throwable t) {
      }
    }
  }
  
  @Override
  public void YFl(long timeMs, int seekMode) throws Throwable {
    // On API 26 and up, modes 0 to 3 pick previous sync, next sync, closest sync and closest
    // frame; other modes and older devices use a plain seekTo. The int cast keeps only the low 32
    // bits, so times above Integer.MAX_VALUE ms wrap.
    if (Build.VERSION.SDK_INT >= 26) {
      switch (seekMode) {
        case 0:
          i.seekTo((int) timeMs, MediaPlayer.SEEK_PREVIOUS_SYNC);
          break;
        case 1:
          i.seekTo((int) timeMs, MediaPlayer.SEEK_NEXT_SYNC);
          break;
        case 2:
          i.seekTo((int) timeMs, MediaPlayer.SEEK_CLOSEST_SYNC);
          break;
        case 3:
          i.seekTo((int) timeMs, MediaPlayer.SEEK_CLOSEST);
          break;
        default:
          i.seekTo((int) timeMs);
      }
      
    } else {
      i.seekTo((int) timeMs);
    }
  }
  
  /**
   * A failing reset is ignored so the cleanup steps still run and the listener set is attached
   * again.
   */
  @Override
  public void YoT() throws Throwable {
    try {
      i.reset();
    } catch (Throwable t) {
    }
    s();
    n();
    v();
  }
  
  @Override
  public void wN() throws Throwable {
    i.start();
    
  }
  
  @Override
  public void vc() throws Throwable {
    i.stop();
    
  }
  
  @Override
  public void DSW() throws Throwable {
    i.pause();
  }
  
  @Override
  public int GA() {
    if (i != null) {
      return i.getVideoWidth();
    }
    return 0;
  }
  
  @Override
  public int pDU() {
    if (i != null) {
      return i.getVideoHeight();
    }
    return 0;
  }
  
  @Override
  public void tN(boolean looping) throws Throwable {
    i.setLooping(looping);
  }
  
  /**
   * The previous surface is released before the new one is stored, so this wrapper owns at most
   * one surface at a time.
   */
  @Override
  @TargetApi(14)
  public void c(Surface surface) {
    u();
    this.l = surface;
    i.setSurface(surface);
  }
  
  private void u() {
    try {
      if (l != null) {
        l.release();
        l = null;
      }
    } catch (Throwable ignored) {
    }
  }
  
  @Override
  public void eT() throws Throwable {
    synchronized (m_3) {
      // The flag is set right after release, so a second call does nothing and setDisplay stops
      // working.
      if (!n_3) {
        i.release();
        n_3 = true;
        u();
        s();
        n();
        v();
      }
    }
  }
  
  @Override
  @RequiresApi(api = Build.VERSION_CODES.M)
  public void f(PlaybackSpeed speed) throws Throwable {
    // Below API 23 the speed is silently left unchanged.
    if (Build.VERSION.SDK_INT >= 23) {
      PlaybackParams playbackParams = i.getPlaybackParams().setSpeed(speed.getSpeed());
      i.setPlaybackParams(playbackParams);
    }
  }
  
  /**
   * Locks on this rather than m_3; the model is registered before the new data source is handed to
   * the player.
   */
  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public synchronized void YFl(VideoModel model) {
    this.k = VideoDataSource.create(ContextProvider.getContext(), model);
    VideoSourceRegistry.register(model);
    i.setDataSource(this.k);
  }
  
  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    
    // Releases a surface still held if the wrapper is collected without eT.
    u();
  }
  
  @Override
  public void AlY(boolean muted) throws Throwable {
    if (i == null) {
      return;
    }
    // Muting sets both channels to 0; unmuting restores both to full volume 1.0.
    if (muted) {
      i.setVolume(0.0F, 0.0F);
    } else {
      i.setVolume(1.0F, 1.0F);
    }
  }
  
  private void s() {
    // Matches the API 23 and up requirement of the method that creates k; close errors are ignored
    // and the field is always cleared.
    if (Build.VERSION.SDK_INT >= 23) {
      if (k != null) {
        try {
          this.k.close();
        } catch (Throwable ignored) {
        }
        
        this.k = null;
      }
    }
  }
  
  // Below API 28, attaches a SubtitleController whose handler is set through reflection.
  private void t(MediaPlayer player) {
    if (Build.VERSION.SDK_INT >= 28) {
      return;
    }
    try {
      Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
      Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
      Class<?> subtitleControllerAnchorClass = Class.forName("android.media.SubtitleController$Anchor");
      Class<?> subtitleControllerListenerClass = Class.forName("android.media.SubtitleController$Listener");
      Constructor<?> constructor = subtitleControllerClass.getConstructor(Context.class, mediaTimeProviderClass, subtitleControllerListenerClass);
      // The controller gets a null time provider and a null listener.
      Object subtitleInstance = constructor.newInstance(ContextProvider.getContext(), null, null);
      
      Field f = subtitleControllerClass.getDeclaredField("mHandler");
      f.setAccessible(true);
      try {
        // new Handler() needs a Looper on the constructing thread; without one it throws and the
        // anchor is never attached.
        f.set(subtitleInstance, new Handler());
      } catch (Throwable ignored) {
        f.setAccessible(false);
        return;
      }
      f.setAccessible(false);
      
      Method setSubtitleAnchorMethod = player.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, subtitleControllerAnchorClass);
      // Attaches the controller with a null anchor.
      setSubtitleAnchorMethod.invoke(player, subtitleInstance, null);
    } catch (Throwable ignored) {
    }
  }
  
  private void v() {
    // Every event goes to the same listener object.
    i.setOnPreparedListener(j);
    i.setOnBufferingUpdateListener(j);
    i.setOnCompletionListener(j);
    i.setOnSeekCompleteListener(j);
    i.setOnVideoSizeChangedListener(j);
    i.setOnErrorListener(j);
    i.setOnInfoListener(j);
  }
  
  /**
   * The weak reference lets the wrapper be collected while the player still holds this listener;
   * events after that are dropped, and every forwarded call has its throwables swallowed.
   */
  private static class a_2 implements OnBufferingUpdateListener,
          OnCompletionListener,
          OnPreparedListener,
          OnVideoSizeChangedListener,
          OnSeekCompleteListener,
          OnErrorListener,
          OnInfoListener {
    private final WeakReference<com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2> a;
    
    public a_2(com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 owner) {
      a = new WeakReference<>(owner);
    }
    
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        if (player != null) {
          player.o(percent);
        }
      } catch (Throwable ignored) {
      }
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        if (player != null) {
          player.r();
        }
      } catch (Throwable ignored) {
      }
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      try {
        com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        // A false result, when the wrapper is gone or q throws, makes MediaPlayer go on to call
        // onCompletion.
        return player != null && player.q(what, extra);
      } catch (Throwable ignored) {
      }
      return false;
    }
    
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        return player != null && player.m(what, extra);
      } catch (Throwable ignored) {
      }
      return false;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        if (player != null) {
          player.l();
        }
      } catch (Throwable ignored) {
      }
    }
    
    @Override
    public void onSeekComplete(MediaPlayer mp) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        if (player != null) {
          player.k();
        }
      } catch (Throwable ignored) {
      }
    }
    
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
      try {
        final com.bykv.vk.openvk.YFl.YFl.Sg.AlY.f_2 player = a.get();
        if (player != null) {
          // The player gives no aspect values here, so 1 and 1 are passed for the two ratio
          // arguments.
          player.p(width, height, 1, 1);
        }
      } catch (Throwable ignored) {
      }
    }
  }
}
