/*
 * SchoolService: a stand-in for the school's SOAP web service (the .asmx methods the app calls
 * through ksoap2) and for its question-file server, written for this project because the real
 * service can't be had. It answers from the seed data file beside it (seed.txt, whose header
 * describes its format) and keeps everything that changes in memory: registrations, answers and
 * attempts, likes, replies, votes and challenges. Nothing survives a restart.
 *
 * Run (Java 17, single-file source launch), from the repository root:
 *   java stubs/school-service/SchoolService.java PORT [DATAFILE]
 * PORT 0 takes any free port. The bound port is printed alone on the first line of stdout; the
 * server then runs on 127.0.0.1 until it is killed. DATAFILE defaults to seed.txt beside this file.
 *
 * SOAP 1.1 as an .asmx service: POST to any path; the method is the local name of the Body's
 * first element and its parameters are that element's child elements. A list result holds one
 * <Table> element per row with one child element per field; a text result is the Result's text.
 * GET .../FileDocumentTest/NAME (also .../ReadHTML2.aspx?FileName=NAME) serves a question page,
 * GET .../ReadingMaterial/ID.htm a key concept's reading page; requests may come through a proxy
 * in absolute-URI form. Unknown methods get a SOAP Fault (HTTP 500), unknown files a 404.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchoolService {

	record School(String id, String name, String code, String board) {}
	record Member(String id, String login, String password, String category, String first, String middle,
			String last, String classId, String className, String school, String board, String mobile, String phone) {}
	record Waiting(String login, String password, String school) {}
	/** A subject, sub-subject, domain or chapter: its id, the id it belongs to, and its name. */
	record Named(String id, String parent, String name) {}
	record KeyConcept(String id, String chapter, String name, String url, String text) {}
	record Question(String no, String kc, String level, int right, String text, List<String> options) {
		String file() { return "q" + no + ".htm"; }
	}
	/** A news item, question of the day or poll. */
	record Item(String id, String date, String text, String answer, List<String> options) {}
	/** One mark of an attempt: the question's serial number and Right, Wrong or Not Attempted. */
	record Mark(String serial, String result) {}
	record Attempt(String member, String kc, String level, LocalDateTime when, List<Mark> marks, boolean qualified) {}

	static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
	static final String BLANK = "BLANK";

	// seed data
	final Map<String, School> schools = new LinkedHashMap<>();
	final List<Member> members = new ArrayList<>();
	final Map<String, Waiting> waiting = new LinkedHashMap<>();
	final Map<String, Named> subjects = new LinkedHashMap<>(), subSubjects = new LinkedHashMap<>(),
			domains = new LinkedHashMap<>(), chapters = new LinkedHashMap<>();
	final Map<String, KeyConcept> keyConcepts = new LinkedHashMap<>();
	final List<Question> questions = new ArrayList<>();
	final List<String> banners = new ArrayList<>();
	final List<Item> news = new ArrayList<>(), qotds = new ArrayList<>(), polls = new ArrayList<>();
	// seed data and state
	final Map<String, Set<String>> likes = new HashMap<>();            // question id -> member ids
	final Map<String, Map<String, String>> votes = new HashMap<>();    // poll id -> member id -> letter
	final List<Attempt> attempts = new ArrayList<>();
	// state only
	final List<List<String>> replies = new ArrayList<>(), challenges = new ArrayList<>(), registrations = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		SchoolService service = new SchoolService();
		service.load(dataFile(args));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", service::exchange);
		server.start();
		System.out.println(server.getAddress().getPort());
		System.out.flush();
	}

	/** The data file: the second argument, else seed.txt beside this source file or in stubs/school-service/. */
	static Path dataFile(String[] args) {
		if (args.length > 1) return Path.of(args[1]);
		String source = System.getProperty("jdk.launcher.sourcefile");
		if (source != null && Files.exists(Path.of(source).resolveSibling("seed.txt")))
			return Path.of(source).resolveSibling("seed.txt");
		return Path.of("stubs/school-service/seed.txt");
	}

	// ---------------------------------------------------------------- seed data

	void load(Path file) throws IOException {
		int lineNo = 0;
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			lineNo++;
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\t", -1);
			for (int i = 0; i < f.length; i++) f[i] = f[i].equals("-") ? "" : f[i].trim();
			try {
				switch (f[0]) {
					case "school" -> schools.put(f[1], new School(f[1], f[2], f[3], f[4]));
					case "member" -> members.add(new Member(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12], f[13]));
					case "waiting" -> waiting.put(f[1].toLowerCase(), new Waiting(f[1], f[2], f[3]));
					case "subject" -> subjects.put(f[1], new Named(f[1], "", f[2]));
					case "subsubject" -> subSubjects.put(f[1], new Named(f[1], f[2], f[3]));
					case "domain" -> domains.put(f[1], new Named(f[1], f[2], f[3]));
					case "chapter" -> chapters.put(f[1], new Named(f[1], f[2], f[3]));
					case "keyconcept" -> keyConcepts.put(f[1], new KeyConcept(f[1], f[2], f[3], f[4], f[5]));
					case "question" -> questions.add(new Question(f[1], f[2], f[3], Integer.parseInt(f[4]), f[5], List.of(f[6].split("\\|"))));
					case "banner" -> banners.add(f[1]);
					case "news" -> news.add(new Item(f[1], f[2], f[3], f[4], List.of()));
					case "qotd" -> qotds.add(new Item(f[1], f[2], f[3], f[4], List.of()));
					case "like" -> likes.computeIfAbsent(f[1], k -> new LinkedHashSet<>()).add(f[2]);
					case "poll" -> polls.add(new Item(f[1], f[2], f[3], f[4], List.of(f[5].split("\\|"))));
					case "vote" -> votes.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
					case "attempt" -> {
						List<Question> qs = questionsOf(f[2], f[3]);
						String[] answers = f[6].split(",");
						LocalDateTime when = LocalDateTime.of(LocalDate.parse(f[4], DATE), LocalTime.parse(f[5], TIME));
						Attempt a = score(f[1], f[2], f[3], qs.stream().map(Question::no).toArray(String[]::new), answers, new String[0], when);
						if (a == null) throw new IllegalArgumentException("attempt names no question");
						attempts.add(a);
					}
					default -> throw new IllegalArgumentException("unknown record " + f[0]);
				}
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(file + ":" + lineNo + ": " + e.getMessage(), e);
			}
		}
	}

	// ---------------------------------------------------------------- HTTP

	void exchange(HttpExchange ex) throws IOException {
		try {
			if (ex.getRequestMethod().equals("POST")) {
				soap(ex);
			} else if (ex.getRequestMethod().equals("GET")) {
				String page = page(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
				if (page == null) send(ex, 404, "text/plain; charset=utf-8", "Not found");
				else send(ex, 200, "text/html; charset=utf-8", page);
			} else {
				send(ex, 405, "text/plain; charset=utf-8", "Method not allowed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/xml; charset=utf-8", fault("soap:Server", String.valueOf(e)));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	void soap(HttpExchange ex) throws IOException {
		String method;
		Map<String, String> params = new HashMap<>();
		try (InputStream in = ex.getRequestBody()) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element envelope = dbf.newDocumentBuilder().parse(in).getDocumentElement();
			Element body = firstChild(envelope, "Body");
			Element call = body == null ? null : firstChild(body, null);
			if (call == null) throw new IllegalArgumentException("no SOAP Body element");
			method = localName(call);
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element e) params.put(localName(e), e.getTextContent());
		} catch (Exception e) {
			send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Bad request: " + e.getMessage()));
			return;
		}
		Object result = call(method, params);
		if (result == null) {
			send(ex, 500, "text/xml; charset=utf-8", fault("soap:Client", "Unknown method: " + method));
			return;
		}
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(NS_SOAP).append("\"><soap:Body><").append(method).append("Response xmlns=\"http://tempuri.org/\"><")
				.append(method).append("Result>");
		if (result instanceof String text) {
			sb.append(esc(text));
		} else {
			@SuppressWarnings("unchecked") List<Map<String, String>> rows = (List<Map<String, String>>) result;
			for (Map<String, String> row : rows) {
				sb.append("<Table>");
				row.forEach((k, v) -> sb.append('<').append(k).append('>').append(esc(v)).append("</").append(k).append('>'));
				sb.append("</Table>");
			}
		}
		sb.append("</").append(method).append("Result></").append(method).append("Response></soap:Body></soap:Envelope>");
		send(ex, 200, "text/xml; charset=utf-8", sb.toString());
	}

	static Element firstChild(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element e && (name == null || localName(e).equals(name))) return e;
		return null;
	}

	static String localName(Element e) {
		String name = e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	static String fault(String code, String text) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + NS_SOAP + "\"><soap:Body><soap:Fault>"
				+ "<faultcode>" + code + "</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** A list result row from name, value pairs, in order. */
	static Map<String, String> row(String... kv) {
		Map<String, String> row = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) row.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		return row;
	}

	/** The one row screens read as "nothing there": every field BLANK. */
	static List<Map<String, String>> blankRow(String... fields) {
		Map<String, String> row = new LinkedHashMap<>();
		for (String f : fields) row.put(f, BLANK);
		return List.of(row);
	}

	// ---------------------------------------------------------------- pages

	String page(String path, String query) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.endsWith("/ReadHTML2.aspx") && query != null) {
			for (String kv : query.split("&"))
				if (kv.startsWith("FileName=")) name = URLDecoder.decode(kv.substring(9), StandardCharsets.UTF_8);
		} else if (path.contains("/ReadingMaterial/")) {
			KeyConcept kc = keyConcepts.get(name.replaceFirst("\\.html?$", ""));
			return kc == null ? null : html(kc.name(), "<h2>" + esc(kc.name()) + "</h2><p>" + esc(kc.text()) + "</p>");
		} else if (!path.contains("/FileDocumentTest/")) {
			return null;
		}
		for (Question q : questions) {
			if (!q.file().equalsIgnoreCase(name)) continue;
			StringBuilder sb = new StringBuilder("<p><b>Question</b></p><p>").append(esc(q.text())).append("</p><ol type=\"a\">");
			for (String o : q.options()) sb.append("<li>").append(esc(o)).append("</li>");
			return html("Question " + q.no(), sb.append("</ol>").toString());
		}
		return null;
	}

	static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title)
				+ "</title></head><body style=\"font-family:sans-serif\">" + body + "</body></html>";
	}

	// ---------------------------------------------------------------- web methods

	/** The method's result: a String (text result) or a list of rows; null for an unknown method. */
	Object call(String method, Map<String, String> params) {
		Function<String, String> p = k -> params.getOrDefault(k, "").trim();
		switch (method) {
			case "StudentLogin": {
				Member m = memberByLogin(p.apply("User_Id"));
				String pass = params.getOrDefault("UserPass", "");
				if (m != null) return m.password().equals(pass) ? loginText(m) : "Invalid Password";
				Waiting w = waiting.get(p.apply("User_Id").toLowerCase());
				if (w != null) return w.password().equals(pass) ? "New" : "Invalid Password";
				return "not authorized user";
			}
			case "NewUserRegistation": return register(p.apply("Name"), p.apply("SchoolName"), p.apply("MobileNo"),
					p.apply("Email"), p.apply("City"), p.apply("loginFrom"));
			case "BaneerText": return banners.stream().map(t -> row("Text", t)).toList();
			case "DailyBasisNews":
				return news.isEmpty() ? blankRow("NewsId", "News", "Answer", "Date")
						: news.stream().map(n -> row("NewsId", n.id(), "News", n.text(), "Answer", n.answer(), "Date", n.date())).toList();
			case "DailyBasisQuestionAnswer": {
				if (qotds.isEmpty()) return blankRow("QuestionId", "Question", "Answer", "Date");
				Item q = qotds.get(qotds.size() - 1);
				return List.of(row("QuestionId", q.id(), "Question", q.text(), "Answer", q.answer(), "Date", q.date()));
			}
			case "MMMQuestionLike": return like(p.apply("Qid"), p.apply("MemberId"), p.apply("LikeUnlike"), p.apply("Operation"));
			case "StudentReplyDailyBasisQuesAns":
				return store(replies, member(p.apply("MemberId")) != null && qotd(p.apply("QId")) != null,
						params.getOrDefault("QReply", ""), p.apply("QId"), p.apply("MemberId"));
			case "GuestReplyDailyBasisQuesAns":
				return store(replies, qotd(p.apply("QId")) != null, params.getOrDefault("QReply", ""), p.apply("QId"), "guest",
						p.apply("Name"), p.apply("mobileNo"), p.apply("Email"), p.apply("City"));
			case "UserChallenges":
				return store(challenges, member(p.apply("Memberid")) != null, params.getOrDefault("Challenges", ""), p.apply("Memberid"));
			case "DailyBasisQuestionOpinionPoll": return poll(p.apply("MemberId"));
			case "MemberAnswerDailyBasisQuestionOpinionPoll": return vote(p.apply("MemberId"), p.apply("QId"), p.apply("UserAnswer"));
			case "GetDomainNameNew": return domainRows(p.apply("subjectid"), p.apply("SubSubjectId"));
			case "GetDomainName": return domainRows(p.apply("subjectid"), "");
			case "GetDomainChapter":
				return children(chapters, p.apply("domainId")).stream().map(c -> row("ChapterName", c.name(), "ChapterID", c.id())).toList();
			case "GetKeyConceptName":
				return keyConceptsOf(p.apply("Gs_ChapterID")).stream()
						.map(k -> row("KeyConceptName", k.name(), "KeyConceptID", k.id(), "ConceptId", k.id())).toList();
			case "ReadingKeyConceptFile": {
				KeyConcept kc = keyConcepts.get(p.apply("KeyConeptNo"));
				return kc == null ? List.of() : List.of(row("url", kc.url()));
			}
			case "GetQuestionAnswer": {
				KeyConcept kc = keyConcepts.get(p.apply("Gs_KeyConceptId"));
				String level = level(p.apply("Level"));
				if (kc == null) return List.of();
				return questionsOf(kc.id(), level).stream().map(q -> row("QuestionNo", q.no(), "FilePath", q.file(),
						"AnswerChoice", String.valueOf(q.options().size()), "RightAnswer", String.valueOf(q.right()),
						"ChapterID", kc.chapter(), "KeyConceptId", kc.id(), "QuestionSet", kc.id() + "L" + level,
						"TopicID", chapters.get(kc.chapter()).parent())).toList();
			}
			case "SubmitAnswerDetails": return submit(p.apply("MEMBERID"), p.apply("KeyConceptNo"), level(p.apply("Level")),
					p.apply("QUESTION_NO").split(","), params.getOrDefault("ANSWER", "").split(",", -1), p.apply("QuesSerialNo").split(","));
			case "QARFlag":
				return latest(p.apply("MemberId"), p.apply("Gs_KeyConceptId"), level(p.apply("Level"))) == null ? "0" : "1";
			case "GetQuestionAnswerReport": {
				Attempt a = latest(p.apply("MemberId"), p.apply("Gs_KeyConceptId"), level(p.apply("Level")));
				return a == null ? blankRow("QuestionSerialNo", "Right_Wrong")
						: a.marks().stream().map(m -> row("QuestionSerialNo", m.serial(), "Right_Wrong", m.result())).toList();
			}
			case "LastAttemptAssisement": return lastAttempts(p.apply("MemberId"));
			case "MMMGPReports": {
				int[] c = counts(List.of(p.apply("MemberId")), p.apply("DomainId"), level(p.apply("Level")));
				// a domain without key concepts has no report to make: an empty result
				return c[0] == 0 ? "" : c[0] + "-" + c[1] + "-" + c[2] + "-" + c[3];
			}
			case "MMMMPReports": return microReport(p.apply("MemberId"), p.apply("DomainId"), p.apply("ChapterId"), level(p.apply("Level")));
			case "MMMGraphReport": return graph(p.apply("MemberId"), p.apply("BoardId"), p.apply("DomanId"), level(p.apply("Level")));
			default: return null;
		}
	}

	// ---------------------------------------------------------------- logins and registration

	Member memberByLogin(String login) {
		return members.stream().filter(m -> m.login().equalsIgnoreCase(login)).findFirst().orElse(null);
	}

	Member member(String id) {
		return members.stream().filter(m -> m.id().equals(id)).findFirst().orElse(null);
	}

	/** memberid-Category-first-middle-last-classid-classname-schoolid-boardid-mobile-phone; no '-' inside a field. */
	static String loginText(Member m) {
		List<String> f = List.of(m.id(), m.category(), m.first(), m.middle(), m.last(), m.classId(), m.className(),
				m.school(), m.board(), m.mobile(), m.phone());
		StringJoiner text = new StringJoiner("-");
		for (String s : f) {
			text.add(s.replace("-", " "));
		}
		return text.toString();
	}

	String register(String name, String schoolName, String mobile, String email, String city, String loginFrom) {
		Waiting w = waiting.get(loginFrom.toLowerCase());
		if (w == null || name.isEmpty() || mobile.isEmpty()) return "False";
		String[] parts = name.replace("-", " ").trim().split("\\s+");
		String first = parts[0], last = parts.length > 1 ? parts[parts.length - 1] : "";
		String middle = parts.length > 2 ? String.join(" ", Arrays.asList(parts).subList(1, parts.length - 1)) : "";
		School school = schools.get(w.school());
		String base = first.toLowerCase().replaceAll("[^a-z]", ""), code = school == null ? "guest" : school.code();
		if (base.isEmpty()) base = "user";
		String login = base + "@" + code;
		for (int n = 2; memberByLogin(login) != null || waiting.containsKey(login); n++) login = base + n + "@" + code;
		String digits = mobile.replaceAll("\\D", "");
		String password = (base + "xxx").substring(0, 3) + (digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits + "2024".substring(digits.length()));
		int next = members.stream().mapToInt(m -> Integer.parseInt("0" + m.id().replaceAll("\\D", ""))).max().orElse(1000) + 1;
		members.add(new Member("M" + next, login, password, "NEW", first, middle, last, " ", " ", w.school(),
				school == null ? " " : school.board(), mobile, " "));
		registrations.add(List.of("M" + next, loginFrom, name, schoolName, mobile, email, city, LocalDateTime.now().toString()));
		return login + "%" + password;
	}

	// ---------------------------------------------------------------- question of the day, replies, poll

	Item qotd(String id) {
		return qotds.stream().filter(q -> q.id().equals(id)).findFirst().orElse(null);
	}

	String like(String qid, String memberId, String likeUnlike, String operation) {
		Set<String> set = likes.getOrDefault(qid, new LinkedHashSet<>());
		if (operation.equalsIgnoreCase("Answer") && qotd(qid) != null && member(memberId) != null) {
			likes.put(qid, set);
			if (likeUnlike.equalsIgnoreCase("Like")) set.add(memberId);
			else if (likeUnlike.equalsIgnoreCase("Unlike")) set.remove(memberId);
		}
		return (set.contains(memberId) ? "Like" : "Unlike") + "%" + set.size();
	}

	/** Stores a reply or challenge (its text, who and what it is about, the time) when allowed and the text is not blank. */
	static String store(List<List<String>> into, boolean allowed, String text, String... about) {
		if (!allowed || text.isBlank()) return "False";
		List<String> entry = new ArrayList<>(List.of(text.trim()));
		entry.addAll(List.of(about));
		entry.add(LocalDateTime.now().toString());
		into.add(entry);
		return "True";
	}

	Object poll(String memberId) {
		String[] fields = {"QuestionId", "Question", "Answer", "Options", "Option_A", "Option_B", "Option_C", "Option_D",
				"Answer_A", "Answer_B", "Answer_C", "Answer_D", "Date", "Exists", "Total"};
		if (polls.isEmpty()) return blankRow(fields);
		Item poll = polls.get(polls.size() - 1);
		Map<String, String> cast = votes.getOrDefault(poll.id(), Map.of());
		Map<String, String> row = row("QuestionId", poll.id(), "Question", poll.text(), "Answer", poll.answer(),
				"Options", String.valueOf(poll.options().size()));
		for (int i = 0; i < 4; i++) row.put("Option_" + (char) ('A' + i), i < poll.options().size() ? poll.options().get(i) : " ");
		for (int i = 0; i < 4; i++) {
			String letter = String.valueOf((char) ('A' + i));
			long n = cast.values().stream().filter(letter::equals).count();
			row.put("Answer_" + letter, String.valueOf(cast.isEmpty() ? 0 : Math.round(100.0 * n / cast.size())));
		}
		row.put("Date", poll.date());
		row.put("Exists", cast.containsKey(memberId) ? "Yes" : "No");
		row.put("Total", String.valueOf(cast.size()));
		return List.of(row);
	}

	String vote(String memberId, String pollId, String answer) {
		Item poll = polls.stream().filter(q -> q.id().equals(pollId)).findFirst().orElse(null);
		String letter = answer.toUpperCase();
		if (poll == null || member(memberId) == null || letter.length() != 1 || letter.charAt(0) < 'A'
				|| letter.charAt(0) >= 'A' + poll.options().size()) return "False";
		Map<String, String> cast = votes.computeIfAbsent(pollId, k -> new LinkedHashMap<>());
		if (cast.containsKey(memberId)) return "False";
		cast.put(memberId, letter);
		return "True";
	}

	// ---------------------------------------------------------------- subjects, domains, chapters, key concepts

	static List<Named> children(Map<String, Named> map, String parent) {
		return map.values().stream().filter(n -> n.parent().equalsIgnoreCase(parent)).toList();
	}

	/** Domains of a subject, or of one of its sub-subjects when subSubject is given. */
	List<Map<String, String>> domainRows(String subject, String subSubject) {
		return domains.values().stream().filter(d -> {
			Named sub = subSubjects.get(d.parent());
			return sub != null && sub.parent().equalsIgnoreCase(subject) && (subSubject.isEmpty() || sub.id().equalsIgnoreCase(subSubject));
		}).map(d -> row("DomainName", d.name(), "DomainId", d.id())).toList();
	}

	List<KeyConcept> keyConceptsOf(String chapter) {
		return keyConcepts.values().stream().filter(k -> k.chapter().equalsIgnoreCase(chapter)).toList();
	}

	List<KeyConcept> keyConceptsOfDomain(String domain) {
		return children(chapters, domain).stream().flatMap(c -> keyConceptsOf(c.id()).stream()).toList();
	}

	List<Question> questionsOf(String kc, String level) {
		return questions.stream().filter(q -> q.kc().equals(kc) && q.level().equals(level)).toList();
	}

	/** Levels arrive as "0", "1", "2"; anything else keeps only its digits ("L1" -> "1"). */
	static String level(String s) {
		return s.replaceAll("\\D", "");
	}

	// ---------------------------------------------------------------- assessments

	/** Marks answers (option numbers; anything else is not attempted) against the key concept's questions at that level. */
	Attempt score(String member, String kc, String level, String[] qnos, String[] answers, String[] serials, LocalDateTime when) {
		List<Mark> marks = new ArrayList<>();
		int right = 0;
		for (int i = 0; i < qnos.length; i++) {
			String no = qnos[i].trim();
			Question q = questionsOf(kc, level).stream().filter(x -> x.no().equals(no)).findFirst().orElse(null);
			if (q == null) continue;
			int answer;
			try {
				answer = i < answers.length ? Integer.parseInt(answers[i].trim()) : 0;
			} catch (NumberFormatException e) {
				answer = 0;
			}
			String result = answer < 1 || answer > q.options().size() ? "Not Attempted" : answer == q.right() ? "Right" : "Wrong";
			if (result.equals("Right")) right++;
			String serial = i < serials.length && !serials[i].isBlank() ? serials[i].trim() : String.valueOf(i + 1);
			marks.add(new Mark(serial, result));
		}
		return marks.isEmpty() ? null : new Attempt(member, kc, level, when, marks, right * 2 >= marks.size());
	}

	/** Stores an attempt: "0" when stored, "1" when nothing is stored. */
	String submit(String memberId, String kc, String level, String[] qnos, String[] answers, String[] serials) {
		if (member(memberId) == null) return "1";
		if (!keyConcepts.containsKey(kc) || level.isEmpty()) {  // take them from the first known question
			Question q = questions.stream().filter(x -> x.no().equals(qnos[0].trim())).findFirst().orElse(null);
			if (q == null) return "1";
			if (!keyConcepts.containsKey(kc)) kc = q.kc();
			if (level.isEmpty()) level = q.level();
		}
		Attempt a = score(memberId, kc, level, qnos, answers, serials, LocalDateTime.now().withNano(0));
		if (a == null) return "1";
		attempts.add(a);
		return "0";
	}

	Attempt latest(String memberId, String kc, String level) {
		return attempts.stream().filter(a -> a.member().equals(memberId) && a.kc().equals(kc) && a.level().equals(level))
				.max(Comparator.comparing(Attempt::when)).orElse(null);
	}

	List<Map<String, String>> lastAttempts(String memberId) {
		List<Map<String, String>> rows = attempts.stream().filter(a -> a.member().equals(memberId))
				.sorted(Comparator.comparing(Attempt::when).reversed()).map(a -> {
					KeyConcept kc = keyConcepts.get(a.kc());
					Named chapter = chapters.get(kc.chapter()), domain = domains.get(chapter.parent());
					Named subject = subjects.get(subSubjects.get(domain.parent()).parent());
					return row("Subject", subject.name(), "DomainName", domain.name(), "ChapterName", chapter.name(),
							"ConceptName", kc.name(), "KeyConcept", kc.id(), "Level", a.level(),
							"Date", a.when().format(DATE), "Time", a.when().format(TIME));
				}).toList();
		return rows.isEmpty() ? blankRow("Subject", "DomainName", "ChapterName", "ConceptName", "KeyConcept", "Level", "Date", "Time") : rows;
	}

	// ---------------------------------------------------------------- reports

	/** {total, qualified, to be revised, unattempted} over the domain's key concepts for these members (latest attempt each). */
	int[] counts(List<String> memberIds, String domain, String level) {
		int[] c = new int[4];
		for (String m : memberIds) {
			for (KeyConcept kc : keyConceptsOfDomain(domain)) {
				Attempt a = latest(m, kc.id(), level);
				c[0]++;
				c[a == null ? 3 : a.qualified() ? 1 : 2]++;
			}
		}
		return c;
	}

	/** concept@concept%result@result over the chapter's attempted key concepts; BLANK%BLANK when none. */
	String microReport(String memberId, String domain, String chapter, String level) {
		List<String> names = new ArrayList<>(), results = new ArrayList<>();
		Named c = chapters.get(chapter);
		boolean inDomain = c != null && (domain.isEmpty() || c.parent().equalsIgnoreCase(domain));
		for (KeyConcept kc : inDomain ? keyConceptsOf(chapter) : List.<KeyConcept>of()) {
			Attempt a = latest(memberId, kc.id(), level);
			if (a == null) continue;
			names.add(kc.name().replaceAll("[@%]", " "));
			results.add(a.qualified() ? "Qualified" : "To be revised");
		}
		return names.isEmpty() ? "BLANK%BLANK" : String.join("@", names) + "%" + String.join("@", results);
	}

	/** One row per class (6 and above) of the board's students: the domain's key concepts over that class's students. */
	List<Map<String, String>> graph(String memberId, String boardId, String domain, String level) {
		Member me = member(memberId);
		String board = !boardId.isEmpty() ? boardId : me == null ? "" : me.board();
		Map<Integer, List<String>> byClass = new TreeMap<>();
		for (Member m : members) {
			if (!m.board().equalsIgnoreCase(board) || !m.category().equals("Student") || !m.classId().matches("\\d+")) continue;
			int cls = Integer.parseInt(m.classId());
			if (cls >= 6) byClass.computeIfAbsent(cls, k -> new ArrayList<>()).add(m.id());
		}
		List<Map<String, String>> rows = new ArrayList<>();
		byClass.forEach((cls, ids) -> {
			int[] c = counts(ids, domain, level);
			rows.add(row("Class", String.valueOf(cls), "Total", String.valueOf(c[0]), "Qualified", String.valueOf(c[1]),
					"Weak", String.valueOf(c[2]), "UnAttempted", String.valueOf(c[3])));
		});
		return rows;
	}
}
