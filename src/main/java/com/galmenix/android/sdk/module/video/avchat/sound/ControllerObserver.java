package com.galmenix.android.sdk.module.video.avchat.sound;

/**
 * Passes commands to the controller of the current call. An empty command hangs up.
 */
public class ControllerObserver {
    public interface Controller {
        void onCommand(String command);
    }

    private static ControllerObserver instance;
    private Controller controller;

    public static synchronized ControllerObserver getInstance() {
        if (instance == null) instance = new ControllerObserver();
        return instance;
    }

    void setController(Controller controller) {
        this.controller = controller;
    }

    public void notify(String command) {
        Controller c = controller;
        if (c != null) c.onCommand(command);
    }
}
