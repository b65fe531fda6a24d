package eu.dm7.barcodescanner;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

/**
 * The app's scanner view: the library's, plus switching preview frames to the decoder off and on
 * and stopping autofocus.
 */
public class ZXingScannerView extends me.dm7.barcodescanner.zxing.ZXingScannerView {

    private Camera camera;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setupCameraPreview(Camera camera) {
        this.camera = camera;
        super.setupCameraPreview(camera);
    }

    @Override
    public void stopCamera() {
        camera = null;
        super.stopCamera();
    }

    public void stopAutoFocus() {
        setAutoFocus(false);
    }

    /** Preview frames no longer reach the decoder. */
    public void setNullPreviewCallback() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    /** The next preview frame goes to the decoder again. */
    public void setCameraPreviewCallback() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }
}
