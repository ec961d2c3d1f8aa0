/*
 * Drives BaseServiceImpl through a real BaseDaoImpl against an in-memory H2 database built once
 * per class from the Item mapping. begin() empties the table and opens a transaction on the
 * thread's current session, which the test's service calls are expected to use; commit() ends that
 * transaction and starts the next. Checks read through sql(), which uses a separate session, so
 * they see the database rather than the current session's cache. end() rolls back whatever a test
 * leaves open.
 */
package com.bratavel.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bratavel.framework.dao.BaseDaoImpl;
import com.bratavel.framework.entity.Entity;
import com.bratavel.framework.paging.PageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs each job of the service over BaseDaoImpl, wired as a caller wires them, on H2 in memory.
 */
public class BaseServiceImplTest {

	/**
	 * The fully qualified class name is Hibernate's default entity name for an annotated class, so
	 * it works in the String-named overloads.
	 */
	private static final String ITEM = Item.class.getName();

	private static SessionFactory sessionFactory;
	private static BaseDaoImpl dao;
	private static BaseServiceImpl service;

	@BeforeClass
	public static void start() {
		// hbm2ddl create builds the Item table; DB_CLOSE_DELAY=-1 keeps the in-memory database
		// while no connection is open; the thread context binds getCurrentSession() to the calling
		// thread.
		Configuration cfg = new Configuration()
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.setProperty("hibernate.current_session_context_class", "thread")
				.addAnnotatedClass(Item.class);
		sessionFactory = cfg.buildSessionFactory(
				new StandardServiceRegistryBuilder().applySettings(cfg.getProperties()).build());
		dao = new BaseDaoImpl();
		dao.setSessionFactory(sessionFactory);
		service = new BaseServiceImpl();
		service.setBaseDao(dao);
	}

	@AfterClass
	public static void stop() {
		sessionFactory.close();
	}

	@Before
	public void begin() {
		// Empties the table in a session of its own and commits at once, so each test starts with
		// zero rows.
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		session.createSQLQuery("delete from Item").executeUpdate();
		session.getTransaction().commit();
		session.close();
		// The thread-bound session rejects most work without an active transaction, so one is
		// opened before the test body.
		sessionFactory.getCurrentSession().beginTransaction();
	}

	@After
	public void end() {
		Session session = sessionFactory.getCurrentSession();
		// Rolling back discards anything the test did not commit; the check skips a transaction
		// that is no longer active.
		if (session.getTransaction().isActive()) {
			session.getTransaction().rollback();
		}
	}

	/** Commits the current transaction and begins the next one on a new current session. */
	private static void commit() {
		// Commit closes the thread-bound session, so the second getCurrentSession() opens a new
		// one, and entities loaded earlier become detached.
		sessionFactory.getCurrentSession().getTransaction().commit();
		sessionFactory.getCurrentSession().beginTransaction();
	}

	/** Reads one value with SQL in a session of its own, apart from the calls under test. */
	private static Object sql(String query, Object... values) {
		// A separate session and connection, so the read sees the database and not the current
		// session's unflushed changes.
		Session session = sessionFactory.openSession();
		try {
			SQLQuery q = session.createSQLQuery(query);
			for (int i = 0; i < values.length; i++) {
				q.setParameter(i, values[i]);
			}
			// Returns null when no row matches; nameOf relies on this after a delete.
			return q.uniqueResult();
		} finally {
			session.close();
		}
	}

	private static long count() {
		return ((Number) sql("select count(*) from Item")).longValue();
	}

	private static String nameOf(Long id) {
		return (String) sql("select name from Item where id = ?", id);
	}

	private static List<Integer> qtys(List<?> items) {
		List<Integer> qtys = new ArrayList<Integer>();
		for (Object item : items) {
			qtys.add(((Item) item).getQty());
		}
		return qtys;
	}

	private static void addItems(int n) {
		for (int i = 1; i <= n; i++) {
			// Items n1..nN get qty 1..N in insertion order, and the paging checks expect them back
			// in that order.
			service.addEntity(new Item("n" + i, i));
		}
	}

	@Test
	public void savesByEachCall() {
		// Each of the six save calls adds one row; persist and addOrUpdate also insert when the
		// Item is new.
		Item added = service.addEntity(new Item("a", 1));
		assertNotNull(added.getId());
		service.addEntity(ITEM, new Item("b", 2));
		Item persisted = service.persist(new Item("c", 3));
		service.persist(ITEM, new Item("d", 4));
		Item inserted = service.addOrUpdateEntity(new Item("e", 5));
		service.addOrUpdate(ITEM, new Item("f", 6));
		commit();
		assertEquals(6, count());
		assertEquals("c", nameOf(persisted.getId()));

		// Detached but holding an id, added is updated rather than inserted: the count stays 6 and
		// the same instance is returned.
		added.setName("a2");
		assertSame(added, service.addOrUpdateEntity(added));
		inserted.setName("e2");
		service.addOrUpdate(ITEM, inserted);
		commit();
		assertEquals(6, count());
		assertEquals("a2", nameOf(added.getId()));
		assertEquals("e2", nameOf(inserted.getId()));
	}

	@Test
	public void batchAddSavesPastTheFlushPoint() {
		List<Item> list = new ArrayList<Item>();
		for (int i = 0; i < 22; i++) {
			list.add(new Item("l" + i, i));
		}
		// Item keeps Object's identity equals, so the set holds all 21 items and the set batchAdd
		// returns compares equal to it.
		Set<Item> set = new HashSet<Item>();
		for (int i = 0; i < 21; i++) {
			set.add(new Item("s" + i, i));
		}
		// The assertions expect the session to be cleared every 20 saves within one call: the
		// list's first item is gone from the session, and 20 of the set's 21 are detached.
		assertEquals(22, service.batchAdd(list).size());
		assertFalse(service.contains(list.get(0)));
		assertEquals(set, service.batchAdd(set));
		int detached = 0;
		for (Item item : set) {
			detached += service.contains(item) ? 0 : 1;
		}
		assertEquals(20, detached);
		commit();
		// 22 + 21 = 43 rows, so the items cleared from the session were written first, not lost.
		assertEquals(43, count());
	}

	@Test
	public void updatesAndDeletes() {
		Item a = service.addEntity(new Item("a", 1));
		Item b = service.addEntity(new Item("b", 2));
		Item c = service.addEntity(new Item("c", 3));
		Item d = service.addEntity(new Item("d", 4));
		// After this commit a to d are detached, so each update and delete below works on entities
		// outside the new current session.
		commit();
		a.setName("a2");
		assertSame(a, service.updateEntity(a));
		b.setName("b2");
		service.updateEntity(ITEM, b);
		service.deleteEntity(c);
		service.deleteEntity(ITEM, d);
		commit();
		assertEquals("a2", nameOf(a.getId()));
		assertEquals("b2", nameOf(b.getId()));
		assertEquals(2, count());

		// Delete by id uses the lowercase alias; afterwards nameOf finds no row and returns null.
		service.deleteEntityById("item", a.getId());
		commit();
		assertEquals(1, count());
		assertNull(nameOf(a.getId()));
	}

	@Test
	public void readsById() {
		Long id = service.addEntity(new Item("a", 1)).getId();
		commit();
		// Each get and load overload, by Class or entity name, with or without LockOptions, must
		// find the committed row.
		assertEquals("a", service.get(Item.class, id).getName());
		assertEquals("a", service.get(Item.class, id, LockOptions.UPGRADE).getName());
		assertEquals("a", service.<Item>get(ITEM, id).getName());
		assertEquals("a", service.<Item>get(ITEM, id, LockOptions.READ).getName());
		assertEquals("a", service.getEntityById(Item.class, id).getName());
		assertEquals("a", service.load(Item.class, id).getName());
		assertEquals("a", service.load(Item.class, id, LockOptions.READ).getName());
		assertEquals("a", service.<Item>load(ITEM, id).getName());
		assertEquals("a", service.<Item>load(ITEM, id, LockOptions.READ).getName());
		assertNull(service.get(Item.class, id + 1));
		assertNull(service.getEntityById(Item.class, id + 1));

		// Clearing first leaves no Item with this id in the session, so load(into, id) can fill
		// the given empty instance.
		service.clear();
		Item into = new Item();
		assertSame(into, service.load(into, id));
		assertEquals("a", into.getName());

		// Loads through the DAO with a LockMode and checks that the current session records that
		// lock for the returned entity.
		Entity locked = dao.getEntityById(Item.class, id, LockMode.PESSIMISTIC_WRITE);
		assertEquals(LockMode.PESSIMISTIC_WRITE, sessionFactory.getCurrentSession().getCurrentLockMode(locked));
	}

	@Test
	public void findsByField() {
		// Two rows are named b, with qty 2 and 3. Nothing is committed here, so each query must
		// see this transaction's pending inserts.
		service.addEntity(new Item("a", 1));
		service.addEntity(new Item("b", 2));
		service.addEntity(new Item("b", 3));
		assertEquals(1, service.<Item>getEntityByField("item", "name", "a").getQty());
		assertEquals(1, service.getEntityByField(Item.class, "name", "a").getQty());
		assertEquals("b", service.<Item>getEntityByField("item", "qty", 2).getName());
		assertEquals(3, service.getEntityByField(Item.class, "qty", 3).getQty());
		assertEquals(Arrays.asList(2, 3), qtys(service.getEntityListByField("item", "name", "b")));
		assertEquals(Arrays.asList(2, 3), qtys(service.getEntityListByField(Item.class, "name", "b")));
		assertEquals(Arrays.asList(3), qtys(service.getEntityListByField("item", "qty", 3)));
		assertEquals(Arrays.asList(3), qtys(service.getEntityListByField(Item.class, "qty", 3)));

		// No match gives null for a single lookup, but an empty list rather than null for a list
		// lookup.
		assertNull(service.getEntityByField("item", "name", "z"));
		assertNull(service.getEntityByField(Item.class, "qty", 9));
		assertTrue(service.getEntityListByField("item", "name", "z").isEmpty());
		assertTrue(service.getEntityListByField(Item.class, "qty", 9).isEmpty());
	}

	@Test
	public void listsAllAndByPage() {
		addItems(5);
		assertEquals(5, service.getAllEntity("item").size());
		assertEquals(5, service.getAllEntity(Item.class).size());
		assertEquals(5, service.getAllEntityList("item").size());
		assertEquals(5, service.getAllEntityList("item", true).size());
		// Page 2 of size 2 skips 2 rows, giving qty 3 and 4; page 3 skips 4 rows, leaving only 5.
		assertEquals(Arrays.asList(3, 4), qtys(service.getEntityListByPage("item", 2, 2)));
		assertEquals(Arrays.asList(5), qtys(service.getEntityListByPage(Item.class, 3, 2)));
		// getEntityList takes a zero-based first row instead: offset 1 with two rows gives 2 and
		// 3; offset 4 leaves only 5.
		assertEquals(Arrays.asList(2, 3), qtys(service.getEntityList("item", 1, 2)));
		assertEquals(Arrays.asList(5), qtys(service.getEntityList(Item.class, 4, 2)));
	}

	@Test
	public void runsHqlWithPositionalValues() {
		addItems(3);
		// qty > 1 keeps n2 and n3, and name <> 'n3' drops n3, leaving qty 2.
		List<Object> rows = service.find("from Item where qty > ? and name <> ?", 1, "n3");
		assertEquals(Arrays.asList(2), qtys(rows));
		assertEquals(3L, service.findUnique("select count(*) from Item where qty >= ?", 1));
		// Three rows match, yet findUnique is expected to return the first in qty order instead of
		// failing.
		assertEquals(1, ((Item) service.findUnique("from Item order by qty")).getQty());
		assertNull(service.findUnique("from Item where name = ?", "none"));
		// createQuery returns the query with its value bound, so the caller can still add a limit:
		// qty 2 and 1 in descending order, cut to one row.
		assertEquals(Arrays.asList(2),
				qtys(service.createQuery("from Item where qty < ? order by qty desc", 3).setMaxResults(1).list()));
	}

	@Test
	public void buildsPageModels() {
		addItems(5);
		// 5 records at 2 per page make 3 pages; page 2 holds qty 3 and 4.
		PageModel<Item> page = service.getPageModel("item", 2, 2);
		assertEquals(Arrays.asList(3, 4), qtys(page.getList()));
		assertEquals(5, page.getTotalRecords());
		assertEquals(3, page.getTotalPages());
		assertEquals(2, page.getPageNow());

		page = service.getPageModel(Item.class, 3, 2);
		assertEquals(Arrays.asList(5), qtys(page.getList()));
		assertEquals(5, page.getTotalRecords());

		page = service.getPageModel("item", 1, 2, true);
		assertEquals(Arrays.asList(1, 2), qtys(page.getList()));
		assertEquals(3, page.getTotalPages());

		page = service.getPageModel(Item.class, 1, 5, true);
		assertEquals(5, page.getList().size());
		assertEquals(1, page.getTotalPages());
	}

	@Test
	public void countsAndFindsMaximum() {
		// On an empty table the maximum is 0, not null, for Integer and Long alike.
		assertEquals(0, service.getMaxValue("item", "qty"));
		assertEquals(Integer.valueOf(0), dao.getMaxValue(Integer.class, "item", "qty"));
		assertEquals(Long.valueOf(0), dao.getMaxValue(Long.class, "item", "id"));
		service.addEntity(new Item("a", 7));
		Item b = service.addEntity(new Item("b", 4));
		assertEquals(Long.valueOf(2), service.getEntityCount("item"));
		assertEquals(7, service.getMaxValue("item", "qty"));
		// b was added last, so it holds the highest generated id.
		assertEquals(b.getId().intValue(), service.getMaxValue("item", "id"));
		assertEquals(Integer.valueOf(7), dao.getMaxValue(Integer.class, "item", "qty"));
	}

	@Test
	public void ownSessionCallsCommitAtOnce() {
		// The InNewSession calls commit by themselves, so nameOf sees each change without
		// commit().
		Item a = (Item) service.addEntityInNewSession(new Item("a", 1));
		assertEquals("a", nameOf(a.getId()));
		a.setName("a2");
		service.updateEntityInNewSession(a);
		assertEquals("a2", nameOf(a.getId()));
		Item b = (Item) service.addOrUpdateEntityInNewSession(new Item("b", 2));
		b.setName("b2");
		service.addOrUpdateEntityInNewSession(b);
		assertEquals("b2", nameOf(b.getId()));
		assertEquals("a2", ((Item) service.getEntityByIdInNewSession(Item.class, a.getId())).getName());

		service.deleteEntityInNewSession(a);
		assertEquals(1, count());
		assertNull(service.getEntityByIdInNewSession(Item.class, a.getId()));

		// A call that fails in its own session throws, and nothing is written.
		final Item unsaved = new Item("c", 3);
		// unsaved has no id, so updating it fails.
		assertThrows(HibernateException.class, () -> service.updateEntityInNewSession(unsaved));
		// 300 NUL chars replaced by x give a 300-character name, which the tests expect the name
		// column to reject.
		final Item tooLong = new Item(new String(new char[300]).replace('\0', 'x'), 4);
		assertThrows(HibernateException.class, () -> service.addEntityInNewSession(tooLong));
		assertThrows(HibernateException.class, () -> service.addOrUpdateEntityInNewSession(tooLong));
		// a was already deleted, so deleting it again fails; the count staying at 1 shows that
		// none of the failed calls wrote anything.
		assertThrows(HibernateException.class, () -> service.deleteEntityInNewSession(a));
		assertEquals(1, count());
	}

	@Test
	public void managesSessionState() {
		Item a = service.addEntity(new Item("a", 1));
		// flush writes "flushed" in the open transaction; clear then drops the unflushed "dropped"
		// change, so commit writes nothing more.
		a.setName("flushed");
		service.flush();
		a.setName("dropped");
		service.clear();
		commit();
		assertEquals("flushed", nameOf(a.getId()));

		a = service.get(Item.class, a.getId());
		assertTrue(service.contains(a));
		a.setName("changed");
		// refresh rereads the row, which undoes the unflushed change.
		service.refresh(a);
		assertEquals("flushed", a.getName());
		service.evict(a);
		assertFalse(service.contains(a));

		a.setName("m1");
		// marge stores a's state without attaching a, so a stays outside the session yet commit
		// writes m1.
		service.marge(a);
		assertFalse(service.contains(a));
		commit();
		assertEquals("m1", nameOf(a.getId()));

		a.setName("m2");
		// merge by entity name returns a separate attached copy that carries a's state, and commit
		// writes m2 from it.
		Entity merged = (Entity) service.merge(ITEM, a);
		assertNotSame(a, merged);
		assertTrue(service.contains(merged));
		commit();
		assertEquals("m2", nameOf(a.getId()));
	}
}
