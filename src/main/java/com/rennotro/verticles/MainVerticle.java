/*
 * Deploys GUIVerticle and PcapVerticle at the same time and completes its own start only when both
 * have deployed. If either fails, start fails with that launch's message. Each launch method wraps
 * a deploy callback in a promise so that the two results can be joined.
 */
package com.rennotro.verticles;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.CompositeFuture;
import io.vertx.core.Future;
import io.vertx.core.Promise;
import io.vertx.core.eventbus.EventBus;

public class MainVerticle extends AbstractVerticle
{

    EventBus eventBus;

    public MainVerticle() {}

    @Override
    public void start( Promise<Void> startPromise ) {

        eventBus = vertx.eventBus();

        // CompositeFuture.all fails as soon as either future fails, without waiting for the other
        // one.
        CompositeFuture.all( launchGUIVerticle(), launchPcapVerticle() )
        .onComplete( ar -> {
            if ( ar.succeeded() ) {

                log( "MainVerticle started." );

                startPromise.complete();
            }
            else
                startPromise.fail( ar.cause() );
        });

    }

    private Future<Void> launchGUIVerticle() {
        var promise = Promise.<Void>promise();
        
        vertx.deployVerticle( new GUIVerticle(), res -> {
            if ( res.succeeded() )
                promise.complete();
            else
                promise.fail( "GUIVerticle failed." );
        });

        return promise.future();

    }

    private Future<Void> launchPcapVerticle() {
        var promise = Promise.<Void>promise();
        
        vertx.deployVerticle( new PcapVerticle(), res -> {
            if ( res.succeeded() )
                promise.complete();
            else
                promise.fail( "PcapVerticle failed." );
        });

        return promise.future();

    }

    /**
     * Prints to standard output rather than the event bus, so these lines never reach the GUI text
     * area.
     */
    private void log( String msg ) {
        System.out.println( msg );
    }

}
