/*
 * Generic Hibernate data access for any Entity subclass, passing each create, read, update and
 * delete to a Session from the injected SessionFactory. Most methods use the context-bound current
 * session, so they join the caller's running transaction and leave commit, flush and close to that
 * context. The *InNewSession methods instead open a separate session, run their own transaction
 * and close it. Lookups by name build HQL from an alias, capitalised to get the entity name, or
 * from a class's simple name, uncapitalised to get the alias. Paging methods turn a 1-based page
 * number into a row offset and pair the rows with a count query in a PageModel.
 */
package com.bratavel.framework.dao;

import com.bratavel.commons.lang.StringUtils;
import com.bratavel.framework.entity.Entity;
import com.bratavel.framework.exception.DaoRuntimeException;
import com.bratavel.framework.paging.PageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseDaoImpl implements BaseDao {

	private static final long serialVersionUID = -1876690033911108998L;
	
	/**
	 * Injected through setSessionFactory; it must be set before any other method is called,
	 * because both session helpers dereference it.
	 */
	private SessionFactory sessionFactory;
	
	/**
	 * Built from the runtime class, so a subclass logs under its own class name.
	 */
	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	protected Session getCurrentSession() {
		// Returns the session bound to the current context, which every call in that context
		// shares; it is not closed here.
		return sessionFactory.getCurrentSession();
	}
	
	protected Session openSession() {
		// Opens a session that is not bound to the context, so the caller owns it and must close
		// it, as the *InNewSession methods do in their finally blocks.
		return sessionFactory.openSession();
	}
	
	public <T extends Entity> T addEntity(T entity) throws DaoRuntimeException {
        // save assigns the identifier at once, so the same instance is returned already carrying
        // its id, though the insert itself may wait until the session flushes.
        getCurrentSession().save(entity);
        return entity;
    }
	
	public <T extends Entity> T addEntity(String entityName, T object) {
		// The entity name selects the mapping when one class is mapped under more than one name.
		getCurrentSession().save(entityName, object);
		return object;
	}
	
	public <T extends Entity> T persist(T object) {
		// Unlike save, persist does not promise an identifier before flush; the same instance is
		// returned.
		getCurrentSession().persist(object);
		return object;
	}
	
	public <T extends Entity> T persist(String entityName, T object) {
		getCurrentSession().persist(entityName, object);
		return object;
	}

    public <T extends Entity> T addOrUpdateEntity(T entity) throws DaoRuntimeException {
        // Hibernate inserts when the entity counts as transient under its unsaved-value rules and
        // updates otherwise.
        getCurrentSession().saveOrUpdate(entity);
        return entity;
    }
    
    public <T extends Entity> T addOrUpdate(String entityName, T entity) {
        getCurrentSession().saveOrUpdate(entityName, entity);
        return entity;
    }

    /**
     * 批量保存，请在事务中使用，不要在外层嵌套事务
     * @param list
     * @return 返回保存后内容
     */
    public <T extends Entity>List<T> batchAdd(List<T> list) {
        // Entities are saved one by one into the current session, and the periodic flush and clear
        // keep its first-level cache from growing with the list. With the index starting at 0 the
        // check is true at 0, 20, 40 and so on, so the session is flushed after the 1st, 21st and
        // 41st entities. Because clear detaches everything, the returned entities are detached,
        // and any earlier pending work in that session is flushed and detached as well.
        List<T> ls = new ArrayList<T>();
        int len = list.size();
        for(int i = 0; i < len; i++) {
            T t = list.get(i);
            getCurrentSession().save(t);
            if(i % 20 == 0) {
                getCurrentSession().flush();
                getCurrentSession().clear();
            }
            ls.add(t);
        }
        return (ls);
    }
    
    /**
     * 批量保存，请在事务中使用，不要在外层嵌套事务
     * @param set
     * @return 返回保存后数据
     */
    public <T extends Entity>Set<T> batchAdd(Set<T> set) {
        // The counter is incremented before the check, so flush and clear run after the 20th, 40th
        // and later entities. The result is a HashSet, so entities equal by equals and hashCode
        // end up as one element.
        Set<T> returnSet = new HashSet<T>();
        Iterator<T> it = set.iterator();
        int i = 0;
        while(it.hasNext()) {
            T t = it.next();
            getCurrentSession().save(t);
            i++;
            if(i % 20 == 0) {
                getCurrentSession().flush();
                getCurrentSession().clear();
            }
            returnSet.add(t);
        }
        return (returnSet);
    }

    /**
     * 删除指定的实体
     * @param entity 指定的实体
     * @throws DaoRuntimeException
     */
    public void deleteEntity(Entity entity) throws DaoRuntimeException {
    	// The delete is scheduled in the current session and reaches the database at flush.
    	getCurrentSession().delete(entity);
    }
    
    /**
     * 根据主键id删除实体
     * @param alias alias不能为空
     * @param id id不能为空
     * @throws DaoRuntimeException
     */
    public void deleteEntityById(String alias, Long id) throws DaoRuntimeException {
    	// The alias serves both as the entity name, capitalised, and as the query alias: alias
    	// "user" gives "delete from User user where user.id=:id". This is a bulk HQL delete that
    	// runs at once, bypassing the session cache and cascades, so an instance already loaded in
    	// the session is not removed from it.
    	getCurrentSession().createQuery(
				new StringBuilder("delete from ").append(StringUtils.capitalize(alias)).append(" ").append(alias).append(" ")
						.append("where ").append(alias).append(".id=:id").toString()).setLong("id", id).executeUpdate();
    }
    
    /**
     * 删除指定的实体
     * @param entityName 实体名
     * @param object 实体对象
     */
    public void deleteEntity(String entityName, Entity object) {
    	getCurrentSession().delete(entityName, object);
    }
    
    /**
     * 更新指定的实体
     * @param entity 指定的实体
     * @throws DaoRuntimeException
     */
    public <T extends Entity>T updateEntity(T entity) throws DaoRuntimeException {
    	// update reattaches a detached entity to the current session; Hibernate rejects it if the
    	// session already holds another instance with the same id.
    	getCurrentSession().update(entity);
    	return entity;
    }
    
    public <T extends Entity>T updateEntity(String entityName, T object) {
    	getCurrentSession().update(entityName, object);
    	return object;
    }

	public <T extends Entity>T get(Class<T> clazz, Serializable id) {
		// get checks the session cache, then the database, and returns null when no row exists;
		// the cast is unchecked because Session.get returns Object.
		@SuppressWarnings("unchecked")
		T entity = (T)getCurrentSession().get(clazz, id);
		return entity;
	}
	
	public <T extends Entity>T get(Class<T> clazz, Serializable id, LockOptions lockOptions) {
		// The lock options apply to the row read, for example a pessimistic lock held until the
		// surrounding transaction ends.
		@SuppressWarnings("unchecked")
		T entity = (T)getCurrentSession().get(clazz, id, lockOptions);
		return entity;
	}
    
    public <T extends Entity>T get(String entityName, Serializable id) {
    	// Looks up by mapped entity name rather than class; the caller's T must match that
    	// mapping, otherwise the cast fails where the result is used.
    	@SuppressWarnings("unchecked")
		T result = (T)getCurrentSession().get(entityName, id);
    	return result;
    }
    
    public <T extends Entity>T get(String entityName, Serializable id, LockOptions lockOptions) {
    	@SuppressWarnings("unchecked")
		T result = (T)getCurrentSession().get(entityName, id, lockOptions);
    	return result;
    }
    
    /**
     * 根据主键id查询实体
     * @param entity 实体
     * @throws DaoRuntimeException
     */
    public <T extends Entity>T getEntityById(Class<T> entity, Serializable id) throws DaoRuntimeException {
    	// Same lookup as get(Class, Serializable): null when nothing matches.
    	@SuppressWarnings("unchecked")
		T t = (T)getCurrentSession().get(entity, id);
        return t;
    }
    
    /**
     * 根据字段(alias.feild)查询实体
     * @param alias alias不能为空
     * @param feild feild不能为空
     * @param feildValue feildValue不能为空
     * @return  如果找不到任何对象，返回null
     * @throws DaoRuntimeException
     */
    @SuppressWarnings("unchecked")
	public <T extends Entity>T getEntityByField(String alias, String feild, String feildValue) throws DaoRuntimeException {
        // For alias "user" and field "email" this builds "from User as user where
        // user.email=:email". The field name doubles as the parameter name, so it must be a simple
        // property name rather than a dotted path.
        StringBuffer hql = new StringBuffer();
        hql.append("from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).append(" where ").append(alias).append(".")
                .append(feild).append("=:").append(feild);
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).setString(feild, feildValue).list();
        // Only the first row is returned; with several matches and no order by, which row comes
        // first depends on the database.
        if(entityLs != null && entityLs.size() > 0) {
            return (entityLs.get(0));
        }
        return (null);
    }
    
    /** 
     * 根据字段(alias.feild)查询实体
     * @param clazz clazz不能为空
     * @param fieldName fieldName不能为空
     * @param fieldValue fieldValue不能为空
     * @return  如果找不到任何对象，返回null
     * @throws DaoRuntimeException
     */
    @SuppressWarnings("unchecked")
	public <T extends Entity>T getEntityByField(Class<T> clazz, String fieldName, String fieldValue) throws DaoRuntimeException {
    	StringBuffer hql = new StringBuffer();
        // Class OrderItem gives "from OrderItem as orderItem where orderItem.<field>=:<field>", so
        // the class's simple name must be its HQL entity name.
        hql.append("from ").append(clazz.getSimpleName()).append(" as ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(" where ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(".")
                .append(fieldName).append("=:").append(fieldName);
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).setString(fieldName, fieldValue).list();
        if(entityLs != null && entityLs.size() > 0) {
            return (entityLs.get(0));
        }
        return (null);
    }
    
    /**
     * 根据字段(alias.feild)查询实体
     * @param alias alias不能为空
     * @param fieldName fieldName不能为空
     * @param fieldValue fieldValue不能为空
     * @return  如果找不到对象，返回一个长度为0的列表
     * @throws DaoRuntimeException
     */
    public <T extends Entity>List<T> getEntityListByField(String alias, String fieldName, String fieldValue) throws DaoRuntimeException {
        StringBuffer hql = new StringBuffer();
        // The query's list is returned as is, empty rather than null when nothing matches.
        hql.append("from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).append(" where ").append(alias).append(".").append(fieldName).append("=:").append(fieldName);
        Query query = getCurrentSession().createQuery(hql.toString());
        query.setString(fieldName, fieldValue);
        @SuppressWarnings("unchecked")
        List<T> entityLs = query.list();
        return (entityLs);
    }

    /**
     * 根据字段(alias.feild)查询实体
     * @param clazz clazz不能为空
     * @param fieldName fieldName不能为空
     * @param fieldValue fieldValue不能为空
     * @return  如果找不到对象，返回一个长度为0的列表
     * @throws DaoRuntimeException
     */
    public <T extends Entity>List<T> getEntityListByField(Class<T> clazz, String fieldName, String fieldValue) throws DaoRuntimeException {
        StringBuffer hql = new StringBuffer();
        // The parameter is always named fieldName here, so the field part of the text is not
        // reused as a parameter name.
        hql.append("from ").append(clazz.getSimpleName()).append(" as ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(" where ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(".").append(fieldName).append("=:fieldName");
        Query query = getCurrentSession().createQuery(hql.toString());
        query.setString("fieldName", fieldValue);
        @SuppressWarnings("unchecked")
        List<T> entityLs = query.list();
        return (entityLs);
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>T getEntityByField(String alias, String feild, Number fieldValue) throws DaoRuntimeException {
        StringBuffer hql = new StringBuffer();
        // The number is written into the HQL text instead of bound: value 42 on field "age" of
        // alias "user" gives "from User as user where user.age=42". Number.toString decides the
        // literal, so a Double 1.5 appears as 1.5.
        hql.append("from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).append(" where ").append(alias).append(".")
                .append(feild).append("=").append(fieldValue);
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).list();
        if(entityLs != null && entityLs.size() > 0) {
            return (entityLs.get(0));
        }
        return (null);
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>T getEntityByField(Class<T> clazz, String field, Number fieldValue) throws DaoRuntimeException {
    	StringBuffer hql = new StringBuffer();
        // Same literal-in-text query, with entity and alias taken from the class's simple name.
        hql.append("from ").append(clazz.getSimpleName()).append(" as ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(" where ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(".")
                .append(field).append("=").append(fieldValue);
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).list();
        if(entityLs != null && entityLs.size() > 0) {
            return (entityLs.get(0));
        }
        return (null);
    }
    
    public <T extends Entity>List<T> getEntityListByField(String alias, String field, Number fieldValue) throws DaoRuntimeException {
        StringBuffer hql = new StringBuffer();
        // Returns every match, an empty list when none.
        hql.append("from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).append(" where ").append(alias).append(".").append(field).append("=").append(fieldValue);
        @SuppressWarnings("unchecked")
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).list();
        return (entityLs);
    }
    
    public <T extends Entity>List<T> getEntityListByField(Class<T> clazz, String field, Number fieldValue) throws DaoRuntimeException {
        StringBuffer hql = new StringBuffer();
        hql.append("from ").append(clazz.getSimpleName()).append(" as ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(" where ").append(StringUtils.uncapitalize(clazz.getSimpleName())).append(".").append(field).append("=").append(fieldValue);
        @SuppressWarnings("unchecked")
        List<T> entityLs = getCurrentSession().createQuery(hql.toString()).list();
        return (entityLs);
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>T load(Class<T> entityClass, Serializable id,
            LockOptions lockOptions) {
    	// Reads through get, so a missing id yields null rather than a proxy, and the row is
    	// fetched at once.
    	return (T)getCurrentSession().get(entityClass, id, lockOptions);
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>T load(String entityName, Serializable id,
            LockOptions lockOptions) {
    	return (T)getCurrentSession().get(entityName, id, lockOptions);
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>T load(Class<T> entityClass, Serializable id) {
    	return (T)getCurrentSession().get(entityClass, id);
    }
    
	@SuppressWarnings("unchecked")
	public <T extends Entity>T load(String entityName, Serializable id) {
    	return (T)getCurrentSession().get(entityName, id);
    }
    
    public <T extends Entity>T load(T object, Serializable id) {
    	// Session.load copies the persistent state for the id into the given instance; Hibernate
    	// throws if no row exists for that id.
    	getCurrentSession().load(object, id);
    	return object;
    }
    
    /**
     * 查询全部实体
     * @param alias 表名
     * @return
     */
    @SuppressWarnings("unchecked")
	public <T extends Entity>List<T> getAllEntity(String alias) {
        // No where clause and no limit, so every row of the entity is loaded into memory.
        return getCurrentSession().createQuery("from " + StringUtils.capitalize(alias)).list();
    }
    
    @SuppressWarnings("unchecked")
    public <T extends Entity>List<T> getAllEntity(Class<T> clazz) {
    	return getCurrentSession().createQuery("from " + clazz.getSimpleName()).list();
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>List<T> getEntityListByPage(String alias, int pageNow, int pageSize) {
        // pageNow is 1-based: pageNow 3 with pageSize 10 gives offset 20 and at most 10 rows, that
        // is rows 21 to 30. No order by is given, so page contents follow the database's row
        // order.
        return getCurrentSession().createQuery("from " + StringUtils.capitalize(alias)).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
    }
    
    @SuppressWarnings("unchecked")
	public <T extends Entity>List<T> getEntityListByPage(Class<T> clazz, int pageNow, int pageSize) {
    	return getCurrentSession().createQuery("from " + clazz.getSimpleName()).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity>List<T> getEntityList(String alias, int start, int rows) {
        // Takes a 0-based row offset directly, unlike getEntityListByPage.
        return getCurrentSession().createQuery("from " + StringUtils.capitalize(alias)).setFirstResult(start).setMaxResults(rows).list();
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity>List<T> getEntityList(Class<T> clazz, int start, int rows) {
        return getCurrentSession().createQuery("from " + clazz.getSimpleName()).setFirstResult(start).setMaxResults(rows).list();
    }
    
    public List<Object> find(String hql, Object... values) 
    		throws DaoRuntimeException{
    	// The values bind to positional parameters in order, as createQuery does.
    	return createQuery(hql, values).list();
    }
    
    public Query createQuery(String queryString, Object... values) 
    		throws DaoRuntimeException{
    	// Parameter i receives values[i] starting from index 0, so the placeholders in the query
    	// must appear in the same order as the values. A null array binds nothing.
    	Query queryObject = getCurrentSession().createQuery(queryString);
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				queryObject.setParameter(i, values[i]);
			}
		}
		return queryObject;
    }

    public Object findUnique(String hql, Object... values) 
    		throws DaoRuntimeException{
    	// Limiting to one row means uniqueResult never sees more than one, and it returns null
    	// when nothing matches.
    	return createQuery(hql, values).setMaxResults(1).uniqueResult();
    }

	/**
	 * Uses its own session and transaction, independent of the current session. Exceptions are
	 * logged by message, the transaction is rolled back and the exception is rethrown.
	 */
	public Entity addEntityInNewSession(Entity entity) throws DaoRuntimeException{
		// The session is closed right after commit, and the finally block closes it only if still
		// open, so it ends closed on both the success and failure paths. The returned entity is
		// therefore detached from any session.
		Session session = openSession();
		try {
			session.beginTransaction();
			session.save(entity);
			session.getTransaction().commit();
			session.close();
		}catch (Exception e) {
			log.error(e.getMessage());
			// Rollback is skipped once the transaction is no longer active, for example after a
			// commit that already ended it.
			if(session.getTransaction().isActive()){
				session.getTransaction().rollback();
			}
			throw e;
		}finally{
			if(session != null && session.isOpen()){
				session.close();
			}
		}
		return entity;
	}

	public Entity addOrUpdateEntityInNewSession(Entity entity) throws DaoRuntimeException {
		// Same pattern as addEntityInNewSession: exceptions are logged, rolled back and rethrown.
		Session session = openSession();
		try {
			session.beginTransaction();
			// saveOrUpdate chooses insert or update as in addOrUpdateEntity; the entity is
			// detached on return because its session is closed.
			session.saveOrUpdate(entity);
			session.getTransaction().commit();
			session.close();
		}catch (Exception e) {
			log.error(e.getMessage());
			if(session.getTransaction().isActive()){
				session.getTransaction().rollback();
			}
			throw e;
		}finally{
			if(session != null && session.isOpen())
				session.close();
		}
		return entity;
	}

	 /**
     * 删除指定的实体(在新建的独立的session里)
     * @param entity 指定的实体
     * @throws DaoRuntimeException
     */
	public void deleteEntityInNewSession(Entity entity) throws DaoRuntimeException{
		// The entity is deleted in a separate session and transaction. A failure is logged, rolled
		// back and rethrown.
		Session session = openSession();
		try {
			session.beginTransaction();
			// The entity is handed to a fresh session and deleted there at commit; the current
			// session, if one exists, may still hold its own copy.
			session.delete(entity);
			session.getTransaction().commit();
			session.close();
		}catch (Exception e) {
			log.error(e.getMessage());
			if(session.getTransaction().isActive()){
				session.getTransaction().rollback();
			}
			throw e;
		}finally{
			if(session != null && session.isOpen()){
				session.close();
		    }
		}
	}

	/**
     * 更新指定的实体到新建的独立的session
     * @param entity 指定的实体
     * @throws DaoRuntimeException
     */
	public Entity updateEntityInNewSession(Entity entity) throws DaoRuntimeException{
		// Updates in a separate session and transaction. Failures are logged, rolled back and
		// rethrown.
		Session session = openSession();
		try {
			session.beginTransaction();
			// The new session's cache starts empty, so no other instance with the same id can
			// block the reattach; changes are written at commit.
			session.update(entity);
			session.getTransaction().commit();
			session.close();
		}catch (Exception e) {
			log.error(e.getMessage());
			if(session.getTransaction().isActive()){
				session.getTransaction().rollback();
			}
			throw e;
		}finally{
			if(session != null && session.isOpen()){
				session.close();
		    }
		}
		return entity;
	}

	public Entity getEntityById(Class<?extends Entity> entity, Serializable id, LockOptions lockOptions) throws DaoRuntimeException{
		// Returns null when no row exists; the lock is taken within the current session's
		// transaction.
		return (Entity)getCurrentSession().get(entity, id, lockOptions);
	}
	
	public Entity getEntityById(Class<?extends Entity> entity, Serializable id, LockMode lockMode) throws DaoRuntimeException{
		// Wraps the lock mode in a LockOptions with its other settings left at their defaults.
		return (Entity)getCurrentSession().get(entity, id, new LockOptions(lockMode));
	}

	/**
     * 在新建的独立的session中根据主键id查询实体
     * @param entity 实体类
     * @throws DaoRuntimeException
     */
	public Entity getEntityByIdInNewSession(Class<?extends Entity> entity, Serializable id) throws DaoRuntimeException{
		// No transaction is opened for this read. If the get fails, the exception is logged and
		// rethrown.
		Session session = openSession();
		Entity o = null;
		try {
			// The session closes right after this read, so touching an uninitialised lazy
			// association of the result afterwards fails.
			o = (Entity)session.get(entity, id);
			session.close();
		}catch (Exception e) {
			log.error(e.getMessage());
			throw e;
		}finally{
			if(session != null && session.isOpen()){
				session.close();
		    }
		}
		return o;
	}

	/**
     * 查询实体的数量
     * @param alias alias不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public Long getEntityCount(String alias) throws DaoRuntimeException{
		// count(*) in HQL yields a Long; alias "user" counts rows of entity User.
		String hql = "select count(*) from " + StringUtils.capitalize(alias);
		
		return (Long)getCurrentSession().createQuery(hql).uniqueResult();
	}

	/**
     * 查询全部实体列表
     * @param alias alias不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public List<? extends Entity> getAllEntityList(String alias) throws DaoRuntimeException{
		String hql = "from "+StringUtils.capitalize(alias);
		@SuppressWarnings("unchecked")
		List<Entity> entityList = getCurrentSession().createQuery(hql).list();
		return entityList;
	}

	/**
     * 查询全部实体列表
     * @param alias alias不能为空
     * @param cacheable  使用查询缓存
     * @return
     * @throws DaoRuntimeException
     */
	public List<? extends Entity> getAllEntityList(String alias, boolean cacheable) throws DaoRuntimeException{
		String hql = "from "+StringUtils.capitalize(alias);
		// setCacheable only takes effect when the query cache is enabled in the Hibernate
		// configuration.
		@SuppressWarnings("unchecked")
		List<Entity> entityList = getCurrentSession().createQuery(hql).setCacheable(cacheable).list();
		return entityList;
	}

	/**
     * 根据页码和单页记录数查询列表
     * @param alias alias不能为空
     * @param pageNow pageNow不能为空
     * @param pageSize pageSize不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public <T>PageModel<T> getPageModel(String alias, int pageNow, int pageSize) throws DaoRuntimeException{
		// Two queries run: the page of rows at offset (pageNow - 1) * pageSize, then a count of
		// all rows. With 45 rows, pageNow 5 and pageSize 10, the list holds rows 41 to 45 and
		// totalRecords is 45.
		@SuppressWarnings("unchecked")
		List<T> list = getCurrentSession().createQuery(new StringBuffer("from ").append(StringUtils.capitalize(alias)).toString()).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
		Long longValue = (Long)getCurrentSession().createQuery(new StringBuffer("select count(*) from ").append(StringUtils.capitalize(alias)).toString()).uniqueResult();
		PageModel<T> pageModel = new PageModel<T>();
		// A null count is stored as 0; intValue narrows the Long, so a count above
		// Integer.MAX_VALUE would wrap.
		if(longValue != null){
			pageModel.setTotalRecords(longValue.intValue());
		}else{
			pageModel.setTotalRecords(0);
		}
		pageModel.setPageNow(pageNow);
		pageModel.setPageSize(pageSize);
		pageModel.setList(list);
		return pageModel;
	}
	
	/**
     * 根据页码和单页记录数查询列表
     * @param alias alias不能为空
     * @param pageNow pageNow不能为空
     * @param pageSize pageSize不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public <T>PageModel<T> getPageModel(String alias, int pageNow, int pageSize, boolean cacheable) throws DaoRuntimeException{
		// Only the row query follows the cacheable flag here; the count query is built without it
		// and goes to the database each time unless its results are already in the session.
		@SuppressWarnings("unchecked")
		List<T> list = getCurrentSession().createQuery(new StringBuffer("from ").append(StringUtils.capitalize(alias)).toString()).setCacheable(cacheable).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
		Long longValue = (Long)getCurrentSession().createQuery(new StringBuffer("select count(*) from ").append(StringUtils.capitalize(alias)).toString()).uniqueResult();
		PageModel<T> pageModel = new PageModel<T>();
		if(longValue != null){
			pageModel.setTotalRecords(longValue.intValue());
		}else{
			pageModel.setTotalRecords(0);
		}
		pageModel.setPageNow(pageNow);
		pageModel.setPageSize(pageSize);
		pageModel.setList(list);
		return pageModel;
	}
	
	/**
     * 根据页码和单页记录数查询列表
     * @param clazz clazz不能为空
     * @param pageNow pageNow不能为空
     * @param pageSize pageSize不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public <T>PageModel<T> getPageModel(Class<?> clazz, int pageNow, int pageSize) throws DaoRuntimeException{
		// Same two-query paging as the alias version, naming the entity by the class's simple
		// name.
		@SuppressWarnings("unchecked")
		List<T> list = getCurrentSession().createQuery(new StringBuffer("from ").append(clazz.getSimpleName()).toString()).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
		Long longValue = (Long)getCurrentSession().createQuery(new StringBuffer("select count(*) from ").append(clazz.getSimpleName()).toString()).uniqueResult();
		PageModel<T> pageModel = new PageModel<T>();
		if(longValue != null){
			pageModel.setTotalRecords(longValue.intValue());
		}else{
			pageModel.setTotalRecords(0);
		}
		pageModel.setPageNow(pageNow);
		pageModel.setPageSize(pageSize);
		pageModel.setList(list);
		return pageModel;
	}
	
	/**
     * 根据页码和单页记录数查询列表
     * @param clazz clazz不能为空
     * @param pageNow pageNow不能为空
     * @param pageSize pageSize不能为空
     * @return
     * @throws DaoRuntimeException
     */
	public <T>PageModel<T> getPageModel(Class<?> clazz, int pageNow, int pageSize, boolean cacheable) throws DaoRuntimeException{
		@SuppressWarnings("unchecked")
		List<T> list = getCurrentSession().createQuery(new StringBuffer("from ").append(clazz.getSimpleName()).toString()).setCacheable(cacheable).setFirstResult((pageNow - 1) * pageSize).setMaxResults(pageSize).list();
		// In this variant both the row query and the count query follow the cacheable flag.
		Long longValue = (Long)getCurrentSession().createQuery(new StringBuffer("select count(*) from ").append(clazz.getSimpleName()).toString()).setCacheable(cacheable).uniqueResult();
		PageModel<T> pageModel = new PageModel<T>();
		if(longValue != null){
			pageModel.setTotalRecords(longValue.intValue());
		}else{
			pageModel.setTotalRecords(0);
		}
		pageModel.setPageNow(pageNow);
		pageModel.setPageSize(pageSize);
		pageModel.setList(list);
		return pageModel;
	}

	public int getMaxValue(String alias, String feild) throws DaoRuntimeException{
		// For alias "user" and field "age" this builds "select max(user.age) from User as user".
		String hql = new StringBuffer().append("select max(").append(alias).append(".").append(feild).append(") from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).toString();
		Object obj=getCurrentSession().createQuery(hql).uniqueResult();
		// An empty table, or a column holding only nulls, gives null, which is returned as 0.
		if(obj==null){
			return 0;
		}
		// max over a long property comes back as Long and is narrowed to int, wrapping above
		// Integer.MAX_VALUE; any other result type is cast to Integer.
		if(obj instanceof Long){
			Long value = (Long)obj;
			return value.intValue();
		}
		return (Integer)obj;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends Number>T getMaxValue(Class<T> number, String alias, String feild) throws DaoRuntimeException {
		String hql = new StringBuffer().append("select max(").append(alias).append(".").append(feild).append(") from ").append(StringUtils.capitalize(alias)).append(" as ").append(alias).toString();
		// The cast is unchecked, so a T that differs from the property's type only shows up where
		// the caller uses the value.
		T t = (T)getCurrentSession().createQuery(hql).uniqueResult();
		// An empty table yields null, which is replaced by 0 of the requested type (Integer 0 where
		// that type has no String constructor).
		if(t == null){
			try {
				// For Long.class this calls new Long("0"), for BigDecimal.class new
				// BigDecimal("0").
				return number.getConstructor(String.class).newInstance("0");
			} catch (Exception e) {
				return (T)new Integer(0);
			}
		}
		return t;
	}
	
	public void clear() {
		// Detaches every entity in the current session and drops their unflushed changes.
		getCurrentSession().clear();
	}

	public boolean contains(Object entity) {
		// True only if this exact instance is attached to the current session.
		return getCurrentSession().contains(entity);
	}

	public void flush() {
		// Writes pending changes to the database without committing the transaction.
		getCurrentSession().flush();
	}

	public void evict(Object entity) {
		// Detaches one entity, so later changes to it are no longer tracked or saved.
		getCurrentSession().evict(entity);
	}

	public void refresh(Object entity) {
		// Re-reads the entity's state from the database, overwriting any unflushed changes on it.
		getCurrentSession().refresh(entity);
	}
	
	public <T>void marge(T entity) {
		// merge copies the state onto a managed instance and returns that instance; the return is
		// discarded here, so the object passed in stays detached.
		getCurrentSession().merge(entity);
	}
	
	public Object merge(String entityName, Object object) {
		// The managed copy is returned, while the argument itself stays detached.
		return getCurrentSession().merge(entityName, object);
	}
	

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
}
