/*
 * Loads the web application's Spring context from its file and checks that it defines exactly one
 * facade. That facade must be wired to the iBATIS-backed project property DAO with its SQL map
 * client set, and to a utilities DAO that returns a unique ID.
 */
package com.vallator.domain.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.vallator.dao.ibatis.ProjPropDAO;

import java.util.Map;

import org.junit.Test;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class ApplicationContextTest {

    @Test
    public void theWebApplicationContextWiresTheFacadeToItsDaos() {
        // The path is relative, so the file is only found when the test runs from the project
        // root.
        FileSystemXmlApplicationContext context =
            new FileSystemXmlApplicationContext("src/main/webapp/WEB-INF/applicationContext.xml");
        try {
            Map facades = context.getBeansOfType(VallaTorImpl.class);
            assertEquals(1, facades.size());
            VallaTorImpl facade = (VallaTorImpl) facades.values().iterator().next();
            assertTrue(facade.getProjPropDAO() instanceof ProjPropDAO);
            assertNotNull(((ProjPropDAO) facade.getProjPropDAO()).getSqlMapClient());
            assertNotNull(facade.getUtilsDAO().getUniqueID());
        } finally {
            // Closed in finally so the context is shut down even when an assertion fails.
            context.close();
        }
    }
}
