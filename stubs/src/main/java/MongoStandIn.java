import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for a MongoDB server: no MongoDB server can be installed on these machines. It hands on
 * to mongo-java-server, which speaks MongoDB's wire protocol and keeps the data in memory.
 * Argument: the port (default 27017). Runs until stopped.
 */
public class MongoStandIn {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 27017;
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        System.out.println("MongoDB stand-in listening on localhost:" + port);
        Thread.currentThread().join();
    }
}
