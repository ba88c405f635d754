package com.intellij.database.dialects.bigquery.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
	static final class Schema extends BaseRegularElement<BigQuerySchema> implements BigQuerySchema {
		private boolean mySubstituted = false;
		private final BaseNamingFamily<Table> myTables;
		private final BaseNamingFamily<View> myViews;
		private final BaseNamingFamily<MatView> myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
		private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
		
		@Override
		@NotNull 
		public ObjectKind getKind() {
			return ObjectKind.SCHEMA;
		}
		
		private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
			super(parentFamily, entityId);
			// Every child family is created with this schema as its owner. The table and view
			// families are built here, after the super call.
			myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
			myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
		}
		
		@Override
		@NotNull 
		public Database getParent() {
			// The family that holds a schema is always owned by a Database, so this cast relies on
			// that ownership.
			return (Database)getParentFamily().owner;
		}
		
		@Override
		@NotNull 
		public BaseNamingFamily<Schema> getParentFamily() {
			return (BaseNamingFamily<Schema>)super.getParentFamily();
		}
		
		@Override
		@NotNull 
		public BasicElement getDasParent() {
			return getParent();
		}
		
		@Override
		public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
			((BigQuerySchema)getDelegate()).exportProperties(consumer);
		}
		
		@Override
		public void importProperties(@NotNull final NameValueGetter<String> _properties) {
			getMetaObject().dataDeserializer.accept(this, _properties);
		}
		
		@NotNull
		@Override
		public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind filter) {
			return BigQueryGeneratedModelUtil.getDasChildren(this, filter);
		}
		
		@Override
		@NotNull
		public JBIterable<? extends BasicModElement> getChildren() {
			// The families are flattened in getFamilies order, so all mat views come first, then
			// routines, tables and views.
			return JBIterable.from(getFamilies()).flatten(Functions.id());
		}
		
		@Override
		@NotNull 
		public List<ObjectKind> getFamilyKinds() {
			// The kinds here are listed in the same order as the families in getFamilies; keep the
			// two lists aligned when a kind is added or moved.
			return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
		}
		
		@Override
		@NotNull
		public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
			// This order (mat views, routines, tables, views) is also the order in which
			// getChildren returns the children.
			return Arrays.asList(myMatViews, myRoutines, myTables, myViews);
		}
		
		@Override
		public boolean hasChildren() {
			// A schema has children if any one of its four families is non-empty.
			return !myMatViews.isEmpty() || !myRoutines.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
		}
		
		@Nullable
		@Override
		public String getRealName() {
			return BigQueryGeneratedModelUtil.getRealName(this);
		}
		
		@Nullable
		@Override
		public String getNaturalName() {
			return BigQueryGeneratedModelUtil.getNaturalName(this);
		}
		
		@Override
		@NotNull
		public String identity() {
			// The plain identity includes the surrogate part.
			return identity(true);
		}
		
		@NotNull
		@Override
		public Iterable<? extends BasicElement> getPredecessors() {
			return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
		}
		
		@Override
		@NotNull
		public boolean isElementSurrogate() {
			return BigQueryGeneratedModelUtil.isElementSurrogate(this);
		}
		
		public int getDisplayOrder(@NotNull final BasicElement other) {
			// Only another schema is ranked against this one; any other element compares as 0.
			return other instanceof BigQuerySchema ? BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQuerySchema)other) : 0;
		}
		
		@Override
		@NotNull
		public String identity(boolean includingSurrogate) {
			return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
		}
		
		@Override
		@NotNull
		public String getDisplayName() {
			return BigQueryGeneratedModelUtil.getDisplayName(this);
		}
		
		@Nullable
		@Override
		public String getComment() {
			return BigQueryGeneratedModelUtil.getComment(this);
		}
		
		@Override
		public void setComment(@Nullable final String comment) {
			BigQueryGeneratedModelUtil.setComment(this, comment);
		}
		
		@Override
		public int getIntrospectionVersion() {
			return BigQueryGeneratedModelUtil.getIntrospectionVersion(this);
		}
		
		@Override
		public void setIntrospectionVersion(final int introspectionVersion) {
			BigQueryGeneratedModelUtil.setIntrospectionVersion(this, introspectionVersion);
		}
		
		@Override
		public boolean isAutoCreated() {
			return BigQueryGeneratedModelUtil.getAutoCreated(this);
		}
		
		@Override
		@Nullable 
		public BigQuerySchema getSchema() {
			// A schema is its own schema, so this never returns null here.
			return this;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryMatView> getMatViews() {
			return myMatViews;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryRoutine> getRoutines() {
			return myRoutines;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryTable> getTables() {
			return myTables;
		}
		
		@Override
		@NotNull 
		public ModNamingFamily<? extends BigQueryView> getViews() {
			return myViews;
		}
		
		@Nullable
		@Override
		public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
			// Any kind other than these four has no family under a schema, and the result is null.
			return kind == ObjectKind.MAT_VIEW ? myMatViews :
			kind == ObjectKind.ROUTINE ? myRoutines :
			kind == ObjectKind.TABLE ? myTables :
			kind == ObjectKind.VIEW ? myViews :
			null;
		}
		
		@Override
		public boolean isCurrent() {return ((BigQuerySchema)getDelegate()).isCurrent();}
		
		@Override
		public void setCurrent(boolean current) {
			// Each setter compares with the current value first, so setting the same value never
			// calls modifying.
			if (isCurrent() == current) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setCurrent(current);
		}
		
		@Override
		@Nullable
		public Level getIntrospectionLevel() {
			return ((BigQuerySchema)getDelegate()).getIntrospectionLevel();
		}
		
		@Override
		public void setIntrospectionLevel(@Nullable final Level introspectionLevel) {
			// Level may be null on either side, so the values are compared with eq rather than
			// equals.
			if (eq(getIntrospectionLevel(), introspectionLevel)) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setIntrospectionLevel(introspectionLevel);
		}
		
		@Override
		@Nullable
		public Date getIntrospectionTimestamp() {
			return ((BigQuerySchema)getDelegate()).getIntrospectionTimestamp();
		}
		
		@Override
		public void setIntrospectionTimestamp(@Nullable final Date introspectionTimestamp) {
			if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
		}
		
		@Override
		@NotNull
		public String getName() {
			return getNameImpl();
		}
		
		@Override
		public void setName(@NotNull final String name) {
			// Renaming to the current name returns here, so modifying is not called and
			// handleRename does not run.
			if (getName().equals(name)) return;
			modifying(true);
			// The old name is read before the delegate is changed, so handleRename gets the
			// previous name and not the new one.
			String oldName = getName();
			((BigQuerySchema)getDelegate()).setName(name);
			BigQueryGeneratedModelUtil.handleRename(this, oldName);
		}
		
		@Override
		public boolean isNameQuoted() {return ((BigQuerySchema)getDelegate()).isNameQuoted();}
		
		@Override
		public void setNameQuoted(boolean nameQuoted) {
			if (isNameQuoted() == nameQuoted) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameQuoted(nameQuoted);
		}
		
		@Override
		public boolean isNameScripted() {return ((BigQuerySchema)getDelegate()).isNameScripted();}
		
		@Override
		public void setNameScripted(boolean nameScripted) {
			if (isNameScripted() == nameScripted) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameScripted(nameScripted);
		}
		
		@Override
		public boolean isNameSurrogate() {return ((BigQuerySchema)getDelegate()).isNameSurrogate();}
		
		@Override
		public void setNameSurrogate(boolean nameSurrogate) {
			if (isNameSurrogate() == nameSurrogate) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setNameSurrogate(nameSurrogate);
		}
		
		@Override
		public boolean isOutdated() {return ((BigQuerySchema)getDelegate()).isOutdated();}
		
		@Override
		public void setOutdated(boolean outdated) {
			if (isOutdated() == outdated) {
				return;
			}
			modifying(true);
			((BigQuerySchema)getDelegate()).setOutdated(outdated);
		}
		
		public boolean isSubstituted() {return mySubstituted;}
		
		@Override
		public void setSubstituted(boolean substituted) {
			if (isSubstituted() == substituted) {
				return;
			}
			// Unlike the other setters, this flag is stored on the element itself rather than in
			// the delegate, and it passes false to modifying. The field is assigned before the
			// util call so that setSubstituted reads the new value.
			modifying(false);
			this.mySubstituted = substituted;
			BigQueryGeneratedModelUtil.setSubstituted(this);
		}
	}
}
