/*
 * Runs the API client that ApiClientFactory builds against an in-process ApiStubServer that serves
 * the data file under stubs/apistub. The server starts once per class on a port the system picks,
 * and that address is passed to the client through a system property that the factory reads. A
 * fresh EzpService is created before each test. The tests check listing filters and paging, search
 * by language, login refusals, the profile call, catalog language paths, and the server's
 * maintenance mode.
 */
package fr.fensavo.etudeseco.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import apistub.ApiStubServer;
import fr.fensavo.etudeseco.data.model.catalog.CatalogEnvelope;
import fr.fensavo.etudeseco.data.model.profile.ProfileResponse;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.data.remote.api.common.ValueHolder;
import fr.fensavo.etudeseco.data.remote.api.model.LoginResponse;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetail;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationListResponse;
import fr.fensavo.etudeseco.data.remote.api.request.LoginRequest;
import fr.fensavo.etudeseco.data.remote.api.request.PublicationsRequest;
import fr.fensavo.etudeseco.data.remote.api.request.SearchRequest;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;

/**
 * The API client, as ApiClientFactory builds it, against the stand-in server on a free port.
 * Under Robolectric, as in the app: with the Android classes present Retrofit picks its Android platform.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteApiTest {

    /**
     * Static, so every test in the class talks to the one server started in startServer.
     */
    private static ApiStubServer server;
    private EzpService api;

    @BeforeClass
    public static void startServer() throws Exception {
        // The data file path is relative to the working directory the tests run from.
        server = new ApiStubServer(Paths.get("stubs/apistub/apistub-data.json"));
        // start(0) lets the system choose a free port and returns the port that was bound.
        System.setProperty(ApiClientFactory.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.start(0) + "/");
    }

    @Before
    public void createClient() {
        // needs the main looper, which Robolectric sets up per test
        api = ApiClientFactory.create().create(EzpService.class);
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared so later test classes don't pick up this server's address.
        System.clearProperty(ApiClientFactory.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Asserting 200 first makes a failed call fail here rather than on a null body.
     */
    private static List<Long> ids(Response<PublicationListResponse> response) {
        assertEquals(200, response.code());
        List<Long> ids = new ArrayList<>();
        for (PublicationDetail p : response.body().getData().getPublications()) {
            ids.add(p.getPublicationId());
        }
        return ids;
    }

    @Test
    public void listingIsFilteredAndPagedAndItsPdfDownloads() throws Exception {
        List<String> fr = Collections.singletonList("fr");
        // The first two arguments act as page size and offset. With French, PDF and sector 1, the
        // first page is [101, 106].
        Response<PublicationListResponse> page = api.listPublications(new PublicationsRequest(16, 0, fr,
                Collections.singletonList("PDF"), Collections.singletonList(1L), new ArrayList<>())).blockingGet();
        assertEquals(Arrays.asList(101L, 106L), ids(page));
        // A page of size 1 at offset 1 gives the second element, 106, even though this request
        // passes null for two of the lists.
        assertEquals(Arrays.asList(106L), ids(api.listPublications(new PublicationsRequest(1, 1, fr,
                null, Collections.singletonList(1L), null)).blockingGet()));
        // the tag form, with an empty format list, as the search screen sends it
        assertEquals(Arrays.asList(105L, 102L), ids(api.listPublications(new PublicationsRequest(16, 0, fr,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), Collections.singletonList(101L))).blockingGet()));

        // The media link of publication 101 is downloaded through the same client.
        String pdf = page.body().getData().getPublications().get(0).getMediaLink();
        Response<okhttp3.ResponseBody> file = api.downloadFile(pdf).execute();
        assertTrue(file.isSuccessful());
        // The body starts with the PDF file signature.
        assertTrue(file.body().string().startsWith("%PDF-"));
    }

    @Test
    public void searchMatchesTitleTextInTheGivenLanguage() {
        // "croissance" in French matches 101 and 106; the English query below matches only 103.
        assertEquals(Arrays.asList(101L, 106L), ids(api.searchPublications(
                new SearchRequest("croissance", 16, 0, Collections.singletonList("fr"))).blockingGet()));
        assertEquals(Arrays.asList(103L), ids(api.searchPublications(
                new SearchRequest("Growth", 16, 0, Collections.singletonList("en"))).blockingGet()));
    }

    @Test
    public void loginRefusesWrongPasswordAndInactiveAccount() throws Exception {
        // A wrong password gives 400 with an error body whose value is anything but 4016.
        Response<LoginResponse> wrong = api.login(new LoginRequest("demo@example.org", "nope", "dev-1")).blockingGet();
        assertEquals(400, wrong.code());
        assertTrue(new Gson().fromJson(wrong.errorBody().string(), ValueHolder.class).getValue() != 4016);

        Response<LoginResponse> inactive = api.login(new LoginRequest("pending@example.org", "pending1", "dev-1")).blockingGet();
        assertEquals(400, inactive.code());
        // An inactive account gives 400 with the value 4016.
        assertEquals(4016, new Gson().fromJson(inactive.errorBody().string(), ValueHolder.class).getValue());

        // The login's token sits two content levels down in the response; getUser takes it as its
        // only argument.
        String token = api.login(new LoginRequest("demo@example.org", "demo1234", "dev-1")).blockingGet()
                .body().getContent().getContent();
        ProfileResponse profile = api.getUser(token).blockingGet().body();
        assertEquals("Claire", profile.getContent().getFirstname());
    }

    @Test
    public void catalogLanguagePathAndMaintenance() {
        // The language goes in as a path segment, "/en". The empty path below gives the French
        // titles.
        CatalogEnvelope en = api.getThemes("/" + "en").blockingGet().body();
        assertEquals("Macroeconomics", en.getCatalog().getSectors().get(0).getTitle());
        assertEquals("Germany", en.getCatalog().getProducts().get(1).getTitle());
        assertEquals("Macroéconomie", api.getThemes("").blockingGet().body().getCatalog().getSectors().get(0).getTitle());

        // Maintenance is switched off in finally, so a failed assertion doesn't leave the shared
        // server answering 503 to the later tests.
        server.setMaintenance(true);
        try {
            assertEquals(503, api.getTags("").blockingGet().code());
        } finally {
            server.setMaintenance(false);
        }
    }
}
