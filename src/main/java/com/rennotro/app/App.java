/*
 * Deploys MainVerticle on one Vertx instance, created when the class loads, either from main or
 * from the HTTP function entry point. Both paths set the timezone property before deploying and
 * record the outcome in hasSucceeded. The HTTP handler reports that flag in each response and uses
 * it, together with isDeploying, to decide whether to start another deployment.
 */
package com.rennotro.app;

import com.rennotro.verticles.MainVerticle;
import com.google.cloud.functions.HttpFunction;
import com.google.cloud.functions.HttpRequest;
import com.google.cloud.functions.HttpResponse;

import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.json.JsonObject;
import io.vertx.core.shareddata.SharedData;

import java.io.PrintWriter;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class App implements HttpFunction
{

    static Vertx vertx = Vertx.vertx();
    static EventBus eventBus = vertx.eventBus();
    static SharedData sharedData = vertx.sharedData();

    /**
     * Volatile because the deploy callback writes it and request threads read it.
     */
    static volatile boolean hasSucceeded;
    /**
     * Stays true after a successful deploy, so later requests never redeploy.
     */
    static final AtomicBoolean isDeploying = new AtomicBoolean();

    public static void main( String[] args ) {

        System.setProperty( "user.timezone", "Europe/Amsterdam" );
        // Passing null clears the cached default, so the next lookup re-reads the user.timezone
        // property just set.
        TimeZone.setDefault( null );
        vertx.deployVerticle( new MainVerticle(), res -> {
            if ( res.succeeded() ) {
                hasSucceeded = true;
                // Heartbeat every 10000 ms, started only after a successful deploy.
                vertx.setPeriodic( 10000L, timerId -> {
                    System.out.println( "still running" );
                });
            }
            else
                hasSucceeded = false;
        });
    }

    private static void log( String msg ) {
        eventBus.publish( "gui.prepend.to.textarea", new JsonObject().put( "text", msg ) );
    }

    @Override
    public void service( HttpRequest request, HttpResponse response ) throws Exception {
        PrintWriter writer = new PrintWriter( response.getWriter() );
        // Written before any deploy below, so the first request always reports false.
        writer.printf( "Started: %s!", hasSucceeded );
        // Only one deployment runs at a time; a failed one lets the next request try again.
        if ( !hasSucceeded && isDeploying.compareAndSet( false, true ) ) {
            System.setProperty( "user.timezone", "Europe/Amsterdam" );
            TimeZone.setDefault( null );
            vertx.deployVerticle( new MainVerticle(), res -> {
                if ( res.succeeded() )
                    hasSucceeded = true;
                else {
                    hasSucceeded = false;
                    isDeploying.set( false );
                }
            });
        }
    }
}
