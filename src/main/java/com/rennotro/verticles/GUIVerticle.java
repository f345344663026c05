package com.rennotro.verticles;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Promise;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.shareddata.SharedData;

import javax.swing.SwingUtilities;

public class GUIVerticle extends AbstractVerticle
{

    EventBus eventBus;
    SharedData sharedData;

    public GUIVerticle() {}

    @Override
    public void start( Promise<Void> startPromise ) {
        eventBus = vertx.eventBus();
        sharedData = vertx.sharedData();

        // Start completes without waiting; the runnable runs later on the Swing event thread.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
            } 
        } );

        startPromise.complete();
    }

}
