// Stand-in for the WCF scoring service (scorewcf/Service1.svc) the app talks to: a small SOAP 1.1
// server on 127.0.0.1 that keeps its data in memory, seeded from stubs/service/seed.json, and
// does the real work of each method. Written for this project from the app's callers.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ScoreService {
	private static final String NS = "http://tempuri.org/";
	private static final String ACTION_PREFIX = NS + "IService1/";
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SERVICE_PATH = "/scorewcf/Service1.svc";
	private static final String DOWNLOAD_PATH = "/download/update.apk";
	private static final String DEFAULT_SEED = "stubs/service/seed.json";
	private static final int PACKAGE_SIZE = 200 * 1024;
	private static final Pattern PHONE = Pattern.compile("1[0-9]{10}");
	private static final Pattern ID_NUM = Pattern.compile("[0-9]{17}[0-9Xx]|[0-9]{15}");
	private static final BigDecimal FIVE = new BigDecimal(5);

	/** Each method's parameter names, in order; every one but time and ticket is Base64. */
	private static final Map<String, String[]> METHODS = new HashMap<String, String[]>();

	static {
		METHODS.put("GetVerificationCode", new String[] { "phone" });
		METHODS.put("GetVerificationCode2", new String[] { "phone" });
		METHODS.put("RegisterCorpration", new String[] { "phone", "name", "password" });
		METHODS.put("SignInCorpration", new String[] { "phone", "password" });
		METHODS.put("ForgetCorprationPassword", new String[] { "phone", "newpassword" });
		METHODS.put("getCorpration", new String[] { "cid" });
		METHODS.put("UpdateCorprationPassword", new String[] { "cid", "oldpassword", "newpassword" });
		METHODS.put("UpdateCorprationPhone", new String[] { "cid", "OrgCode", "phone" });
		METHODS.put("getBranchProject", new String[] { "type" });
		METHODS.put("applyGrade", new String[] { "cid", "Code", "CodeName", "type", "project" });
		METHODS.put("GetInfoByIDNum", new String[] { "IDNum" });
		METHODS.put("GiveScoreCorpration", new String[] { "pid", "cid", "score" });
		METHODS.put("GetGiveScoreRecords", new String[] { "Code", "page", "pageCount" });
		METHODS.put("GetGiveScoreRecordsByNumID",
				new String[] { "Code", "NumID", "page", "pageCount" });
		METHODS.put("applyBackScore", new String[] { "rid" });
		METHODS.put("addUserTicketRecord", new String[] { "IDNum" });
		METHODS.put("CheckUpdateVersion", new String[] { "version" });
	}

	private final int port;
	private final int latestVersion;
	private final String seedPath;
	private final Random random = new SecureRandom();
	private HttpServer server;
	private ExecutorService executor;
	private byte[] packageBytes;

	private boolean seeded;
	private final List<Corp> corps = new ArrayList<Corp>();
	private final List<Person> people = new ArrayList<Person>();
	private final List<JSONObject> projects = new ArrayList<JSONObject>();
	private final List<Record> records = new ArrayList<Record>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Map<String, Integer> ticketUses = new HashMap<String, Integer>();
	private long nextCorpId = 1;
	private long nextRecordId = 1;

	public ScoreService(int port, int latestVersion) {
		this(port, latestVersion, DEFAULT_SEED);
	}

	public ScoreService(int port, int latestVersion, String seedPath) {
		this.port = port;
		this.latestVersion = latestVersion;
		this.seedPath = seedPath;
	}

	/** Loads the seed (the first time only) and starts serving on 127.0.0.1. */
	public synchronized void start() throws IOException {
		if (server != null) {
			throw new IllegalStateException("already started");
		}
		if (!seeded) {
			loadSeed();
			seeded = true;
		}
		HttpServer s = HttpServer.create(
				new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		s.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "ScoreService");
				t.setDaemon(true);
				return t;
			}
		});
		s.setExecutor(executor);
		s.start();
		server = s;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
			executor = null;
		}
	}

	public synchronized String url() {
		return "http://127.0.0.1:" + currentPort() + SERVICE_PATH;
	}

	/** The last verification code sent to phone (what the user would read in the SMS), or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** The update package served at /download/update.apk: deterministic bytes for latestVersion. */
	public synchronized byte[] packageBytes() {
		if (packageBytes == null) {
			packageBytes = new byte[PACKAGE_SIZE];
			new Random(0x5C0AEL * 31 + latestVersion).nextBytes(packageBytes);
		}
		return packageBytes.clone();
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: ScoreService <port> [--latest <versionCode>] [--seed <path>]");
			System.exit(2);
		}
		int port = Integer.parseInt(args[0]);
		int latest = 1;
		String seed = DEFAULT_SEED;
		for (int i = 1; i < args.length; i++) {
			if ("--latest".equals(args[i]) && i + 1 < args.length) {
				latest = Integer.parseInt(args[++i]);
			} else if ("--seed".equals(args[i]) && i + 1 < args.length) {
				seed = args[++i];
			} else {
				System.err.println("unknown argument: " + args[i]);
				System.exit(2);
			}
		}
		ScoreService service = new ScoreService(port, latest, seed);
		service.start();
		System.out.println(service.url());
		Object forever = new Object();
		synchronized (forever) {
			while (true) {
				forever.wait();
			}
		}
	}

	private int currentPort() {
		return server != null ? server.getAddress().getPort() : port;
	}

	// ---- HTTP ----

	private synchronized void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			if (DOWNLOAD_PATH.equals(path)) {
				if ("GET".equals(method) || "HEAD".equals(method)) {
					byte[] bytes = packageBytes();
					ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
					send(ex, 200, bytes, "HEAD".equals(method));
				} else {
					send(ex, 405, new byte[0], false);
				}
				return;
			}
			if (!"POST".equals(method)) {
				send(ex, 405, new byte[0], false);
				return;
			}
			byte[] request = readAll(ex.getRequestBody());
			int code;
			String reply;
			try {
				reply = handleSoap(ex.getRequestHeaders().getFirst("SOAPAction"), request);
				code = 200;
			} catch (Fault f) {
				reply = fault(f.code, f.getMessage());
				code = 500;
			} catch (Exception e) {
				reply = fault("s:Server", e.toString());
				code = 500;
			}
			ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			send(ex, code, reply.getBytes(StandardCharsets.UTF_8), false);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, byte[] body, boolean headOnly)
			throws IOException {
		if (headOnly) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(code, -1);
			return;
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}

	// ---- SOAP ----

	private String handleSoap(String action, byte[] request) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser p = factory.newPullParser();
		p.setInput(new ByteArrayInputStream(request), null);
		String name = null;
		Map<String, String> values = new HashMap<String, String>();
		try {
			p.nextTag();
			if (!"Envelope".equals(p.getName()) || !ENV.equals(p.getNamespace())) {
				throw new Fault("s:Client", "not a SOAP 1.1 envelope");
			}
			while (name == null && p.nextTag() == XmlPullParser.START_TAG) {
				if ("Body".equals(p.getName()) && ENV.equals(p.getNamespace())) {
					if (p.nextTag() != XmlPullParser.START_TAG) {
						throw new Fault("s:Client", "empty SOAP Body");
					}
					if (!NS.equals(p.getNamespace()) || !METHODS.containsKey(p.getName())) {
						throw new Fault("s:Client", "unknown method {" + p.getNamespace() + "}"
								+ p.getName());
					}
					name = p.getName();
					while (p.nextTag() == XmlPullParser.START_TAG) {
						String param = p.getName();
						String text = p.nextText();
						if (!values.containsKey(param)) {
							values.put(param, text);
						}
					}
				} else {
					skip(p);
				}
			}
		} catch (XmlPullParserException e) {
			throw new Fault("s:Client", "malformed request: " + e.getMessage());
		}
		if (name == null) {
			throw new Fault("s:Client", "SOAP envelope without a Body");
		}
		String expected = ACTION_PREFIX + name;
		String got = action == null ? "" : action.trim();
		if (got.length() >= 2 && got.startsWith("\"") && got.endsWith("\"")) {
			got = got.substring(1, got.length() - 1);
		}
		if (!expected.equals(got)) {
			throw new Fault("s:Client", "SOAPAction '" + got + "' does not match the body's " + name);
		}

		String[] names = METHODS.get(name);
		String[] args = new String[names.length];
		StringBuilder signed = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			args[i] = decode(param(values, names[i]));
			signed.append(args[i]).append('_');
		}
		String time = param(values, "time").trim();
		String ticket = param(values, "ticket").trim();
		signed.append(time);
		JSONObject result;
		if (!ticket.equals(md5hex(signed.toString()))
				&& !ticket.equals(md5hex(signed.toString().toLowerCase(Locale.ROOT)))) {
			result = status("104");
		} else {
			result = dispatch(name, args);
		}
		String encoded = Base64.getEncoder().encodeToString(
				result.toString().getBytes(StandardCharsets.UTF_8));
		return "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body><" + name + "Response xmlns=\"" + NS
				+ "\"><" + name + "Result>" + encoded + "</" + name + "Result></" + name
				+ "Response></s:Body></s:Envelope>";
	}

	private static String param(Map<String, String> values, String name) throws Fault {
		String v = values.get(name);
		if (v == null) {
			throw new Fault("s:Client", "missing parameter " + name);
		}
		return v;
	}

	private static String decode(String base64) {
		return new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
	}

	private static void skip(XmlPullParser p) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = p.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of request");
			}
		}
	}

	private static String fault(String code, String message) {
		return "<s:Envelope xmlns:s=\"" + ENV + "\"><s:Body><s:Fault><faultcode>" + code
				+ "</faultcode><faultstring xml:lang=\"en-US\">" + escape(message)
				+ "</faultstring></s:Fault></s:Body></s:Envelope>";
	}

	private static String escape(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String md5hex(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A SOAP Fault to send back with HTTP 500. */
	private static class Fault extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		Fault(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	// ---- methods ----

	private JSONObject dispatch(String name, String[] a) throws Exception {
		switch (name) {
		case "GetVerificationCode":
			return verificationCode(a[0], false);
		case "GetVerificationCode2":
			return verificationCode(a[0], true);
		case "RegisterCorpration":
			return register(a[0], a[1], a[2]);
		case "SignInCorpration":
			return signIn(a[0], a[1]);
		case "ForgetCorprationPassword":
			return forgetPassword(a[0], a[1]);
		case "getCorpration":
			return getCorporation(a[0]);
		case "UpdateCorprationPassword":
			return updatePassword(a[0], a[1], a[2]);
		case "UpdateCorprationPhone":
			return updatePhone(a[0], a[1], a[2]);
		case "getBranchProject":
			return branchProjects(a[0]);
		case "applyGrade":
			return applyGrade(a[0], a[1], a[2], a[3], a[4]);
		case "GetInfoByIDNum":
			return infoByIdNum(a[0]);
		case "GiveScoreCorpration":
			return giveScore(a[0], a[1], a[2]);
		case "GetGiveScoreRecords":
			return records(a[0], null, a[1], a[2]);
		case "GetGiveScoreRecordsByNumID":
			return records(a[0], a[1], a[2], a[3]);
		case "applyBackScore":
			return applyBackScore(a[0]);
		case "addUserTicketRecord":
			return addUserTicketRecord(a[0]);
		case "CheckUpdateVersion":
			return checkUpdateVersion(a[0]);
		default:
			throw new Fault("s:Client", "unknown method " + name);
		}
	}

	private JSONObject verificationCode(String phone, boolean mustBeRegistered) throws JSONException {
		if (!PHONE.matcher(phone).matches()) {
			return status("105");
		}
		if ((corpByPhone(phone) != null) != mustBeRegistered) {
			return status("0");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		return status("1").put("data", code);
	}

	private JSONObject register(String phone, String name, String password) throws JSONException {
		if (!PHONE.matcher(phone).matches()) {
			return status("105");
		}
		if (corpByPhone(phone) != null) {
			return status("107");
		}
		for (Corp c : corps) {
			if (c.name.equals(name)) {
				return status("109");
			}
		}
		Corp c = new Corp();
		c.id = String.valueOf(nextCorpId++);
		c.phone = phone;
		c.name = name;
		c.password = password;
		c.orgCode = "";
		c.corName = "";
		c.totalScore = "0";
		c.state = "0";
		c.type = "";
		c.projectName = "";
		corps.add(c);
		return idReply(c);
	}

	private JSONObject signIn(String phone, String password) throws JSONException {
		if (!PHONE.matcher(phone).matches()) {
			return status("105");
		}
		Corp c = corpByPhone(phone);
		if (c == null) {
			return status("107");
		}
		if (!c.password.equals(password)) {
			return status("109");
		}
		return status("1").put("data", new JSONArray().put(c.toJson()));
	}

	private JSONObject forgetPassword(String phone, String newPassword) throws JSONException {
		Corp c = corpByPhone(phone);
		if (c == null) {
			return status("107");
		}
		c.password = newPassword;
		return status("1");
	}

	private JSONObject getCorporation(String cid) throws JSONException {
		Corp c = corpById(cid);
		if (c == null) {
			return status("107");
		}
		return status("1").put("data", new JSONArray().put(c.toJson()));
	}

	private JSONObject updatePassword(String cid, String oldPassword, String newPassword)
			throws JSONException {
		Corp c = corpById(cid);
		if (c == null || !c.password.equals(oldPassword)) {
			return status("107");
		}
		c.password = newPassword;
		return idReply(c);
	}

	private JSONObject updatePhone(String cid, String orgCode, String phone) throws JSONException {
		Corp c = corpById(cid);
		if (c == null || c.orgCode.length() == 0 || !c.orgCode.equals(orgCode)) {
			return status("107");
		}
		c.phone = phone;
		return idReply(c);
	}

	private JSONObject branchProjects(String type) throws JSONException {
		JSONArray data = new JSONArray();
		for (JSONObject p : projects) {
			if (type.equals(p.optString("bt_type"))) {
				data.put(new JSONObject(p.toString()));
			}
		}
		return status("1").put("data", data);
	}

	private JSONObject applyGrade(String cid, String code, String codeName, String type,
			String project) throws JSONException {
		Corp c = corpById(cid);
		if (c == null) {
			return status("107");
		}
		for (Corp other : corps) {
			if (other != c && other.orgCode.equals(code)) {
				return status("109");
			}
		}
		c.orgCode = code;
		c.corName = codeName;
		c.type = type;
		c.projectName = project;
		c.state = "1";
		return idReply(c);
	}

	private JSONObject infoByIdNum(String idNum) throws JSONException {
		if (!ID_NUM.matcher(idNum).matches()) {
			return status("105");
		}
		Person p = personByIdNum(idNum);
		if (p == null) {
			return status("109");
		}
		JSONObject o = new JSONObject().put("p_id", p.id).put("p_isExist", p.isExist);
		return status("1").put("data", new JSONArray().put(o));
	}

	private JSONObject giveScore(String pid, String cid, String scoreText) throws JSONException {
		Person person = null;
		for (Person p : people) {
			if (p.id.equals(pid)) {
				person = p;
			}
		}
		Corp c = corpById(cid);
		if (person == null || c == null) {
			return status("107");
		}
		boolean enterprise = "0".equals(c.type) || "1".equals(c.type);
		boolean town = "2".equals(c.type) || "3".equals(c.type);
		if (!enterprise && !town) {
			// a corporation without a type (not yet applied) cannot give scores
			return status("107");
		}
		String bad = enterprise ? "112" : "113";
		BigDecimal score;
		try {
			score = new BigDecimal(scoreText.trim());
		} catch (NumberFormatException e) {
			return status(bad);
		}
		if (score.signum() <= 0 || score.compareTo(enterprise ? FIVE : BigDecimal.ONE) > 0) {
			return status(bad);
		}
		String now = now();
		if (enterprise) {
			BigDecimal total = new BigDecimal(c.totalScore);
			if (score.compareTo(total) > 0) {
				return status("111");
			}
			c.totalScore = plain(total.subtract(score));
		} else {
			String year = now.substring(0, 4);
			for (Record r : records) {
				if (r.giverCid.equals(c.id) && r.idNum.equals(person.idNum)
						&& !"3".equals(r.state) && r.updateTime.startsWith(year)) {
					return status("114");
				}
			}
		}
		Record r = new Record();
		r.id = String.valueOf(nextRecordId++);
		r.orgCode = c.orgCode;
		r.giverCid = c.id;
		r.idNum = person.idNum;
		r.score = scoreText.trim();
		r.updateTime = now;
		r.state = "0";
		records.add(r);
		return status("1").put("data", c.totalScore);
	}

	private JSONObject records(String code, String numId, String pageText, String pageCountText)
			throws JSONException {
		int page = Integer.parseInt(pageText.trim());
		int pageCount = Integer.parseInt(pageCountText.trim());
		if (pageCount < 1) {
			throw new IllegalArgumentException("pageCount must be at least 1: " + pageCount);
		}
		List<Record> found = new ArrayList<Record>();
		for (Record r : records) {
			if (r.orgCode.equals(code) && (numId == null || r.idNum.equals(numId))) {
				found.add(r);
			}
		}
		if (numId != null && found.isEmpty()) {
			return status("108");
		}
		Collections.sort(found, new Comparator<Record>() {
			@Override
			public int compare(Record x, Record y) {
				int byTime = y.updateTime.compareTo(x.updateTime);
				if (byTime != 0) {
					return byTime;
				}
				return Long.compare(idValue(y.id), idValue(x.id));
			}
		});
		int maxPage = Math.max(1, (found.size() + pageCount - 1) / pageCount);
		JSONArray data = new JSONArray();
		int from = (Math.max(page, 1) - 1) * pageCount;
		for (int i = from; i < found.size() && i < from + pageCount; i++) {
			data.put(found.get(i).toJson());
		}
		return status("1").put("data", data).put("maxpage", String.valueOf(maxPage));
	}

	private JSONObject applyBackScore(String rid) throws JSONException {
		Record r = null;
		for (Record each : records) {
			if (each.id.equals(rid)) {
				r = each;
			}
		}
		if (r == null || !"0".equals(r.state)) {
			return status("111");
		}
		if (!r.updateTime.startsWith(now().substring(0, 10))) {
			return status("112");
		}
		r.state = "3";
		Corp giver = corpById(r.giverCid);
		if (giver != null && ("0".equals(giver.type) || "1".equals(giver.type))) {
			giver.totalScore = plain(new BigDecimal(giver.totalScore).add(new BigDecimal(r.score)));
		}
		return status("1");
	}

	private JSONObject addUserTicketRecord(String idNum) throws JSONException {
		Person p = personByIdNum(idNum);
		if (p == null) {
			return status("107");
		}
		Integer used = ticketUses.get(p.id);
		int count = (used == null ? 0 : used.intValue()) + 1;
		ticketUses.put(p.id, Integer.valueOf(count));
		return status("1").put("data", String.valueOf(count))
				.put("content", "姓名：" + p.name + "  身份证号：" + p.idNum);
	}

	private JSONObject checkUpdateVersion(String version) throws JSONException {
		if (Integer.parseInt(version.trim()) < latestVersion) {
			return status("666").put("data", "http://127.0.0.1:" + currentPort() + DOWNLOAD_PATH);
		}
		return status("1");
	}

	// ---- data ----

	private static JSONObject status(String status) throws JSONException {
		return new JSONObject().put("status", status);
	}

	private static JSONObject idReply(Corp c) throws JSONException {
		return status("1").put("data", new JSONArray().put(new JSONObject().put("c_id", c.id)));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
	}

	/** A number as plain decimal text, integral values without a fraction ("97", "99.5"). */
	private static String plain(BigDecimal value) {
		if (value.signum() == 0) {
			return "0";
		}
		return value.stripTrailingZeros().toPlainString();
	}

	private static long idValue(String id) {
		try {
			return Long.parseLong(id);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private Corp corpByPhone(String phone) {
		for (Corp c : corps) {
			if (c.phone.equals(phone)) {
				return c;
			}
		}
		return null;
	}

	private Corp corpById(String id) {
		for (Corp c : corps) {
			if (c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}

	private Person personByIdNum(String idNum) {
		String wanted = idNum.trim().toUpperCase(Locale.ROOT);
		for (Person p : people) {
			if (p.idNum.toUpperCase(Locale.ROOT).equals(wanted)) {
				return p;
			}
		}
		return null;
	}

	private void loadSeed() throws IOException {
		String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
		try {
			JSONObject seed = new JSONObject(text);
			JSONArray a = seed.getJSONArray("corporations");
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				Corp c = new Corp();
				c.id = o.getString("c_id");
				c.phone = o.getString("c_phone");
				c.password = o.getString("c_password");
				c.name = o.getString("c_name");
				c.orgCode = o.getString("c_OrgCode");
				c.corName = o.getString("c_CorName");
				c.totalScore = o.getString("c_TotalScore");
				c.state = o.getString("c_State");
				c.type = o.getString("c_Type");
				c.projectName = o.getString("c_ProjectName");
				corps.add(c);
				nextCorpId = Math.max(nextCorpId, idValue(c.id) + 1);
			}
			a = seed.getJSONArray("people");
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				Person p = new Person();
				p.id = o.getString("p_id");
				p.name = o.getString("p_name");
				p.idNum = o.getString("p_IdNum");
				p.isExist = o.getString("p_isExist");
				people.add(p);
			}
			a = seed.getJSONArray("projects");
			for (int i = 0; i < a.length(); i++) {
				projects.add(a.getJSONObject(i));
			}
			a = seed.getJSONArray("records");
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				Record r = new Record();
				r.id = o.getString("r_id");
				r.orgCode = o.getString("r_OrgCode");
				r.giverCid = o.getString("r_cid");
				r.idNum = o.getString("r_IdNum");
				r.score = o.getString("r_Score");
				r.updateTime = o.getString("r_UpdateTime");
				r.state = o.getString("r_state");
				records.add(r);
				nextRecordId = Math.max(nextRecordId, idValue(r.id) + 1);
			}
		} catch (JSONException e) {
			throw new IOException("bad seed " + seedPath + ": " + e.getMessage(), e);
		}
	}

	private static class Corp {
		String id;
		String phone;
		String password;
		String name;
		String orgCode;
		String corName;
		String totalScore;
		String state;
		String type;
		String projectName;

		JSONObject toJson() throws JSONException {
			JSONObject o = new JSONObject();
			o.put("c_id", id);
			o.put("c_phone", phone);
			o.put("c_name", name);
			o.put("c_OrgCode", orgCode);
			o.put("c_CorName", corName);
			o.put("c_TotalScore", totalScore);
			o.put("c_State", state);
			o.put("c_Type", type);
			o.put("c_ProjectName", projectName);
			return o;
		}
	}

	private static class Person {
		String id;
		String name;
		String idNum;
		String isExist;
	}

	/** A score given: kept under the giver's OrgCode, remembering the giver's c_id. */
	private static class Record {
		String id;
		String orgCode;
		String giverCid;
		String idNum;
		String score;
		String updateTime;
		String state;

		JSONObject toJson() throws JSONException {
			JSONObject o = new JSONObject();
			o.put("r_id", id);
			o.put("r_IdNum", idNum);
			o.put("r_Score", score);
			o.put("r_UpdateTime", updateTime);
			o.put("r_state", state);
			return o;
		}
	}
}
