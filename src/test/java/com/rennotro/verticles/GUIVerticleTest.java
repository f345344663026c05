/*
 * Deploys a GUIVerticle and publishes two messages to its prepend address, the first as a JSON
 * object with a text field and the second as a plain string, then checks that the window is
 * showing with the later text above the earlier one.
 */
package com.rennotro.verticles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.vertx.core.Vertx;
import io.vertx.core.json.JsonObject;

import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class GUIVerticleTest
{

    @Test
    public void windowShowsNewestMessageOnTop() throws Exception {
        Vertx vertx = Vertx.vertx();
        var verticle = new GUIVerticle();
        vertx.deployVerticle( verticle ).toCompletionStage().toCompletableFuture().get( 10, TimeUnit.SECONDS );

        vertx.eventBus().publish( "gui.prepend.to.textarea", new JsonObject().put( "text", "earlier" ) );
        vertx.eventBus().publish( "gui.prepend.to.textarea", "later" );

        long deadline = System.currentTimeMillis() + 10000L;
        // A one-element array lets the lambda hand back text it reads on the Swing thread.
        String[] text = { "" };
        while ( !text[0].contains( "later" ) && System.currentTimeMillis() < deadline ) {
            Thread.sleep( 100L );
            // The wait blocks until the Swing thread has read the area.
            SwingUtilities.invokeAndWait( () -> text[0] = verticle.textArea.getText() );
        }
        assertEquals( "later\nearlier\n", text[0] );
        assertTrue( verticle.textArea.isShowing() );
        vertx.close();
    }
}
