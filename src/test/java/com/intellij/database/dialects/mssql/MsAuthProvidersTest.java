/*
 * Tests two SQL Server sign-in providers through intercept. The domain provider puts the stored
 * domain and user name into the connection properties. MsSsoAuthProvider does nothing until
 * selected, then sets integratedSecurity.
 */
package com.intellij.database.dialects.mssql;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionInterceptor.ProtoConnection;
import com.intellij.database.dataSource.DatabaseConnectionPoint;
import com.intellij.database.dataSource.LocalDataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MsAuthProvidersTest {
  @Test
  void domainProviderPassesTheStoredDomainAndUser() {
    LocalDataSource ds = new LocalDataSource();
    ds.setUsername("jdoe");
    // The domain is kept in the data source's additional properties under the provider's DOMAIN
    // key.
    ds.getAdditionalProperties().put(MsJtdsDomainAuthProvider.DOMAIN, "CORP");
    // intercept returns a completion stage; join waits for it and throws if it completed
    // exceptionally.
    ProtoConnection proto = new MsJtdsDomainAuthProvider().intercept(new ProtoConnection(new DatabaseConnectionPoint(ds)), true)
      .toCompletableFuture().join();
    assertEquals("CORP", proto.getConnectionProperties().get("DOMAIN"));
    assertEquals("jdoe", proto.getConnectionProperties().get("user"));
  }

  @Test
  void windowsSignInDoesNothingUnlessChosen() {
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.MSSQL);
    // Without the provider chosen, intercept returns null rather than a stage.
    assertNull(new MsSsoAuthProvider().intercept(new ProtoConnection(new DatabaseConnectionPoint(ds)), true));
    ds.setAuthProviderId(MsSsoAuthProvider.ID);
    ProtoConnection proto = new MsSsoAuthProvider().intercept(new ProtoConnection(new DatabaseConnectionPoint(ds)), true)
      .toCompletableFuture().join();
    // The flag goes into the extra properties, not the connection properties.
    assertEquals("true", proto.getExtraProperties().get("integratedSecurity"));
  }
}
