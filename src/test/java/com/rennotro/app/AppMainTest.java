/*
 * Redirects standard output into a buffer, runs App.main with no arguments, then polls that buffer
 * for up to twenty seconds until a heartbeat line appears, and checks that the start message was
 * printed before it.
 */
package com.rennotro.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class AppMainTest
{

    @Test
    public void mainDeploysThenPrintsHeartbeat() throws Exception {
        var out = new ByteArrayOutputStream();
        // Autoflush on the print stream lets each printed line reach the buffer during polling.
        System.setOut( new PrintStream( out, true ) );

        App.main( new String[0] );

        long deadline = System.currentTimeMillis() + 20000L;
        while ( !out.toString().contains( "still running" ) && System.currentTimeMillis() < deadline )
            Thread.sleep( 100L );
        String printed = out.toString();
        assertTrue( printed.indexOf( "MainVerticle started." ) >= 0, printed );
        // A missing heartbeat gives index -1, which also fails this check.
        assertTrue( printed.indexOf( "still running" ) > printed.indexOf( "MainVerticle started." ), printed );
    }
}
