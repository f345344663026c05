/*
 * Shows a Swing window with a text area and inserts each message from the gui.prepend.to.textarea
 * address at its top, so the newest line appears first. The verticle reports started right after
 * registering the consumer, without waiting for the window to appear.
 */
package com.rennotro.verticles;

import io.vertx.core.AbstractVerticle;
import io.vertx.core.Promise;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.json.JsonObject;
import io.vertx.core.shareddata.SharedData;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class GUIVerticle extends AbstractVerticle
{

    EventBus eventBus;
    SharedData sharedData;
    JTextArea textArea;

    public GUIVerticle() {}

    @Override
    public void start( Promise<Void> startPromise ) {
        eventBus = vertx.eventBus();
        sharedData = vertx.sharedData();

        // The frame is built on the Swing event thread. Because invokeLater runs tasks in order,
        // textArea is assigned before any queued insert reads it.
        SwingUtilities.invokeLater( new Runnable() {
            @Override
            public void run() {
                textArea = new JTextArea( 20, 60 );
                JFrame frame = new JFrame( "GUIVerticle" );
                frame.add( new JScrollPane( textArea ) );
                frame.pack();
                frame.setVisible( true );
            } 
        } );

        // App publishes a JsonObject holding "text", PcapVerticle a plain String; each goes on top.
        eventBus.consumer( "gui.prepend.to.textarea", message -> {
            Object body = message.body();
            String text = body instanceof JsonObject json ? json.getString( "text" ) : (String) body;
            SwingUtilities.invokeLater( () -> textArea.insert( text + "\n", 0 ) );
        });

        startPromise.complete();
    }

}
