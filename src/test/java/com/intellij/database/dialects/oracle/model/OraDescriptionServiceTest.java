/*
 * Builds a one-schema Oracle model holding a db link and a synonym, and checks the one-line text
 * the description service gives each.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.DescriptionService;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A db link's connect descriptor comes down to host:port:service; a synonym's remote target that the model lacks reads schema.name@link. */
class OraDescriptionServiceTest {
  @Test
  void describesDbLinkAndRemoteSynonym() {
    OraModel model = OraImplModel.META.newModel();
    OraSchema scott = model.getRoot().getSchemas().createOrGet("SCOTT");
    OraDbLink link = scott.getDbLinks().createOrGet("REMOTE");
    link.setConnectUserName("scott");
    // The descriptor has stray spaces around the host and a line break, so the expected text below
    // shows these are trimmed away.
    link.setRemoteDatabaseString("(DESCRIPTION=(ADDRESS=(HOST = db1 )(PORT=1521))\n(CONNECT_DATA=(SERVICE_NAME=orcl)))");
    OraSynonym synonym = scott.getSynonyms().createOrGet("S");
    // A two-part reference whose second part carries the @link suffix; no such object exists in
    // the model, hence the unknown marker expected below.
    synonym.setTargetObjectRef(BasicNameReference.create(List.of("HR", "EMP@REMOTE")));
    OraDescriptionService service = new OraDescriptionService();
    // The connect user name comes first, joined to host, port and service by @.
    assertEquals("DB link -> scott@db1:1521:orcl", service.content(link, new DescriptionService.Context()));
    assertEquals("synonym -> <unknown> HR.EMP@REMOTE", service.content(synonym, new DescriptionService.Context()));
  }
}
