package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the stand-in knows, kept in memory. Callers hold the store's lock while they use it. */
final class Store {

    static final class User {
        String uid, email, password, name, headImgId, personalRequest = "", wxId, wxNick, inviteCode;
        boolean verified;
        long created;
        List<String> tags;                                    // null until the user has chosen
        final List<String> groupOrder = new ArrayList<>();    // the user's own order of groups
        final Map<String, Long> collects = new LinkedHashMap<>();
        final List<Earning> earnings = new ArrayList<>();
    }

    static final class Org {
        String id, name, creator, domain;
        int seq;
        long created;
        final Map<String, Long> members = new LinkedHashMap<>();  // uid -> joined at
    }

    static final class Member {
        String uid;
        int role;                 // Codes.ROLE_*
        int notify = Codes.NOTIFY_ON;
        long joined;
    }

    static final class Group {
        String id, name, desc = "", headImgId, orgId = "", owner;
        int seq, publicType, companyType, groupType, archive = Codes.ARCHIVE_NORMAL;
        long created, updated, archiveTime;
        boolean deleted;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Map<String, Long> invited = new HashMap<>();         // uid -> invited at

        Member member(String uid) { return uid == null ? null : members.get(uid); }
        int role(String uid) { Member m = member(uid); return m == null ? -1 : m.role; }
        boolean isManager(String uid) { return role(uid) >= Codes.ROLE_MANAGER; }
    }

    static final class Article {
        String id, groupId, author, title = "", content = "", linkId, dtcpId;
        int seq, contentType, pin, chosen, glance;
        long created, updated;
        boolean deleted;
        List<String> images = new ArrayList<>(), files = new ArrayList<>();
        List<Map<String, String>> mentions = new ArrayList<>();
        final Set<String> readers = new LinkedHashSet<>();
    }

    static final class Comment {
        String id, articleId, parentId = "", toUid = "", author, content = "";
        int type, seq;
        long created, updated;
        boolean deleted;
        List<Map<String, String>> mentions = new ArrayList<>();
    }

    static final class Notice {
        String id, receiver, sender, articleId, commentId, groupId, orgId, toUid, assigner;
        int type, source, seq, status = Codes.STATUS_UNREAD, dealStatus = Codes.DEAL_PENDING, manageType;
        long created, updated;
    }

    static final class Blob {
        String id, name, contentType, uploader;
        byte[] bytes;
        int width, height;
        long created;
    }

    static final class Link { String id, url, title; long created; }

    static final class Invitation { String id, orgId, creator; long created; }

    static final class Earning {
        String id, articleId = "", commentId = "", groupId = "";
        int kind, amount;
        long created;
    }

    static final class Node { String id, name, api; long created; }      // api null: this server's address

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();          // session key -> uid
    final Map<String, String> wxUsers = new HashMap<>();           // WeChat identity -> uid
    final Map<String, Org> orgs = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final Map<String, Link> links = new LinkedHashMap<>();
    final Map<String, Invitation> invitations = new HashMap<>();
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Long> sentMails = new HashMap<>();           // "kind:key" -> sent at
    final List<Node> nodes = new ArrayList<>();
    private int seq;
    private long lastTime;

    int next() { return ++seq; }

    String id(String prefix) { return prefix + Long.toHexString(0x10000000L + next() * 7919L) + Integer.toHexString(seq); }

    /** Milliseconds, strictly increasing so that "newest first" is a stable order. */
    long now() { lastTime = Math.max(System.currentTimeMillis(), lastTime + 1); return lastTime; }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    Group group(String id) { Group g = id == null ? null : groups.get(id); return g == null || g.deleted ? null : g; }

    Article article(String id) { Article a = id == null ? null : articles.get(id); return a == null || a.deleted ? null : a; }

    List<Group> liveGroups() {
        List<Group> out = new ArrayList<>();
        for (Group g : groups.values()) if (!g.deleted) out.add(g);
        return out;
    }

    /** Live articles whose group still exists, newest first. */
    List<Article> liveArticles() {
        List<Article> out = new ArrayList<>();
        for (Article a : articles.values()) if (!a.deleted && group(a.groupId) != null) out.add(a);
        Collections.reverse(out);
        return out;
    }

    List<Comment> commentsOf(String articleId, String parentId, int... types) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.deleted || !c.articleId.equals(articleId)) continue;
            if (parentId != null && !parentId.equals(c.parentId)) continue;
            for (int t : types) if (c.type == t) { out.add(c); break; }
        }
        return out;
    }

    Comment mine(Collection<Comment> list, String uid) {
        for (Comment c : list) if (c.author.equals(uid)) return c;
        return null;
    }

    /** Organisations the user belongs to, in the order joined. */
    List<Org> orgsOf(String uid) {
        List<Org> out = new ArrayList<>();
        for (Org o : orgs.values()) if (o.members.containsKey(uid)) out.add(o);
        out.sort((a, b) -> Long.compare(a.members.get(uid), b.members.get(uid)));
        return out;
    }

    /** The organisation a request works in: the OrgID header if the user is in it, else the last one joined. */
    Org currentOrg(User u, String orgHeader) {
        Org o = orgHeader == null ? null : orgs.get(orgHeader);
        if (o != null && o.members.containsKey(u.uid)) return o;
        List<Org> mine = orgsOf(u.uid);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }

    int inType(User u, Org current) {
        if (current == null) return Codes.IN_TYPE_FREE;
        return u.uid.equals(current.creator) ? Codes.IN_TYPE_ADMIN : Codes.IN_TYPE_MEMBER;
    }

    /** Records a notice for receiver unless the receiver caused it. */
    Notice notify(String receiver, String sender, int type) {
        if (receiver == null || receiver.isEmpty() || receiver.equals(sender) || !users.containsKey(receiver)) return null;
        Notice n = new Notice();
        n.id = id("n");
        n.seq = next();
        n.receiver = receiver;
        n.sender = sender;
        n.type = type;
        n.source = type == Codes.N_ORG_APPLY || type == Codes.N_ORG_INVITE ? Codes.SOURCE_ORG_ASSISTANT : Codes.SOURCE_GENERAL;
        n.created = n.updated = now();
        notices.add(n);
        return n;
    }

    Earning earn(User u, int kind, int amount) {
        Earning e = new Earning();
        e.id = id("r");
        e.kind = kind;
        e.amount = amount;
        e.created = now();
        u.earnings.add(e);
        return e;
    }

    boolean earnedToday(User u, int kind) {
        long day = System.currentTimeMillis() / 86_400_000L;
        for (Earning e : u.earnings) if (e.kind == kind && e.created / 86_400_000L == day) return true;
        return false;
    }

    int rewardsGivenToday(User u) {
        long day = System.currentTimeMillis() / 86_400_000L;
        int n = 0;
        for (Comment c : comments.values())
            if (c.type == Codes.CT_REWARD && !c.deleted && c.author.equals(u.uid) && c.created / 86_400_000L == day) n++;
        return n;
    }

    static String sha256(String s) { return sha256(s.getBytes(StandardCharsets.UTF_8)); }

    static String sha256(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
