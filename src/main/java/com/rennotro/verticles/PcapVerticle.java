/*
 * Registers a handler for Boolean messages on the pcap.do.stuff address and reports started right
 * away. Its log method publishes plain strings to the address that the GUI text area consumes.
 */
package com.rennotro.verticles;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Handler;
import io.vertx.core.Promise;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;
import io.vertx.core.shareddata.SharedData;

public class PcapVerticle extends AbstractVerticle {

    EventBus eventBus;
    SharedData sharedData;

    public PcapVerticle() {}

    @Override
    public void start( Promise<Void> startPromise ) {
        eventBus = vertx.eventBus();
        sharedData = vertx.sharedData();

        eventBus.consumer( "pcap.do.stuff", doStuff() );

        startPromise.complete();
    }

    private Handler<Message<Boolean>> doStuff() {
        return message -> {

        };
    }

    private void log( String msg ) {
        // Publish delivers the message to every consumer of the address.
        eventBus.publish( "gui.prepend.to.textarea", msg );
    }

}
