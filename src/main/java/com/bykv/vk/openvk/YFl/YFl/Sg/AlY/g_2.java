package com.bykv.vk.openvk.YFl.YFl.Sg.AlY;

/**
 * Base of the player. It keeps the listeners set through h_2, one per MediaPlayer event, and
 * hands each event to its listener: a buffering, b error, d video size, e completion, h prepared,
 * i seek complete, j info. An event with no listener is dropped.
 */
public abstract class g_2 implements h_2 {
  /** Set through YFl(boolean): whether a SurfaceHolder may become the player's display. */
  protected boolean h;
  private h_2.d_2 bufferingListener;
  private h_2.e_2 errorListener;
  private h_2.b_2 videoSizeListener;
  private h_2.f_2 completionListener;
  private h_2.g_2 preparedListener;
  private h_2.c_2 seekCompleteListener;
  private h_2.a_2 infoListener;

  @Override
  public void YFl(boolean value) {
    h = value;
  }

  @Override
  public void a(h_2.d_2 listener) {
    bufferingListener = listener;
  }

  @Override
  public void b(h_2.e_2 listener) {
    errorListener = listener;
  }

  @Override
  public void d(h_2.b_2 listener) {
    videoSizeListener = listener;
  }

  @Override
  public void e(h_2.f_2 listener) {
    completionListener = listener;
  }

  @Override
  public void h(h_2.g_2 listener) {
    preparedListener = listener;
  }

  @Override
  public void i(h_2.c_2 listener) {
    seekCompleteListener = listener;
  }

  @Override
  public void j(h_2.a_2 listener) {
    infoListener = listener;
  }

  /** Drops every listener; the player calls it on reset and release. */
  protected void n() {
    bufferingListener = null;
    errorListener = null;
    videoSizeListener = null;
    completionListener = null;
    preparedListener = null;
    seekCompleteListener = null;
    infoListener = null;
  }

  protected void l() {
    if (preparedListener != null) {
      preparedListener.Sg(this);
    }
  }

  protected void k() {
    if (seekCompleteListener != null) {
      seekCompleteListener.YFl(this);
    }
  }

  protected boolean m(int what, int extra) {
    return infoListener != null && infoListener.Sg(this, what, extra);
  }

  protected void o(int percent) {
    if (bufferingListener != null) {
      bufferingListener.YFl(this, percent);
    }
  }

  protected void p(int width, int height, int widthRatio, int heightRatio) {
    if (videoSizeListener != null) {
      videoSizeListener.YFl(this, width, height, widthRatio, heightRatio);
    }
  }

  protected boolean q(int what, int extra) {
    return errorListener != null && errorListener.YFl(this, what, extra);
  }

  protected void r() {
    if (completionListener != null) {
      completionListener.tN(this);
    }
  }
}
