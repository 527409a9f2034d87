package app.ui;

/**
 * The constructor argument is not kept, and every callback is empty.
 */
public class ImageAdCallback extends e.c.b.b.a.k {
    public ImageAdCallback(ImageAdLoadCallback loadCallback) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(e.c.b.b.a.a adError) {

    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
