package com.rennotro.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.google.cloud.functions.HttpRequest;
import com.google.cloud.functions.HttpResponse;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

public class AppServiceTest
{

    private String serve() throws Exception {
        var body = new StringWriter();
        var writer = new BufferedWriter( body );
        HttpResponse response = mock( HttpResponse.class );
        when( response.getWriter() ).thenReturn( writer );
        new App().service( mock( HttpRequest.class ), response );
        // The function host flushes the response's writer once service returns.
        writer.flush();
        return body.toString();
    }

    @Test
    public void firstRequestStartsDeploymentLaterOnesReportIt() throws Exception {
        assertEquals( "Started: false!", serve() );
        // A second request before the first deployment has finished starts no other one.
        assertEquals( "Started: false!", serve() );

        long deadline = System.currentTimeMillis() + 20000L;
        while ( !App.hasSucceeded && System.currentTimeMillis() < deadline )
            Thread.sleep( 100L );
        assertEquals( "Started: true!", serve() );
        Thread.sleep( 1000L );
        // MainVerticle with its two children, once.
        assertEquals( 3, App.vertx.deploymentIDs().size() );
    }
}
