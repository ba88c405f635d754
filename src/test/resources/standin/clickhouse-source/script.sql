select currentDatabase();
