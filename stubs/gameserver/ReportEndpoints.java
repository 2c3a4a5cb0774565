// Stand-in for the game's server: the report endpoints, registered on GameServer.
package gameserver;

class ReportEndpoints {

    static void register(GameServer s) {
    }
}
