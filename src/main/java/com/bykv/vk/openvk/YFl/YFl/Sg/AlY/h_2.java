/*
 * Declares player operations for sources, preparation, playback, seeking, surfaces, volume, speed
 * and release, plus seven nested single-method callback interfaces that each receive the player
 * raising the event. Most operations throw Throwable so failures reach the caller.
 */
package com.bykv.vk.openvk.YFl.YFl.Sg.AlY;

import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;

import core.PlaybackSpeed;
import model.VideoModel;

public interface h_2 {
  void AlY(boolean muted) throws Throwable;

  void DSW() throws Throwable;

  int GA();

  long NjR() throws Throwable;

  void Sg(boolean screenOn) throws Throwable;

  /**
   * seekMode chooses how the position is matched; the MediaPlayer wrapper in this package maps 0
   * to 3 and treats other values as a plain seek.
   */
  void YFl(long timeMs, int seekMode) throws Throwable;

  void YFl(SurfaceHolder holder) throws Throwable;

  void YFl(String path) throws Throwable;

  void YFl(VideoModel model);

  void YFl(boolean value);

  void YoT() throws Throwable;

  /**
   * Each of these seven setters registers one of the nested callback types.
   */
  void a(d_2 listener);

  void b(e_2 listener);

  void c(Surface surface) throws Throwable;

  void d(b_2 listener);

  void e(f_2 listener);

  void eT() throws Throwable;

  void f(PlaybackSpeed speed) throws Throwable;

  void g(FileDescriptor descriptor) throws Throwable;

  void h(g_2 listener);

  void i(c_2 listener);

  void j(a_2 listener);

  long nc() throws Throwable;

  int pDU();

  void qsH();

  void tN(boolean looping) throws Throwable;

  void vc() throws Throwable;

  void wN() throws Throwable;

  /**
   * The boolean result reports whether the callback handled the event.
   */
  public interface a_2 {
    boolean Sg(h_2 player, int what, int extra);
  }

  public interface e_2 {
    boolean YFl(h_2 player, int what, int extra);
  }

  public interface b_2 {
    /**
     * Receives the new width and height plus two ratio values.
     */
    void YFl(h_2 player, int width, int height, int widthRatio, int heightRatio);
  }

  public interface f_2 {
    void tN(h_2 player);
  }

  public interface d_2 {
    void YFl(h_2 player, int value);
  }

  public interface c_2 {
    void YFl(h_2 player);
  }

  public interface g_2 {
    void Sg(h_2 player);
  }
}
